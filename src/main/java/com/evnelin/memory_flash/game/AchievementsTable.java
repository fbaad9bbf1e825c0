/*
 * Builds the achievements panel shown in a dialog: a header naming the two modes, four star frames
 * for each mode's 15 and 25 milestones, and a row with each mode's best level. The constructor
 * runs pack() before overlaying the frames, so each overlay can be placed at its frame's computed
 * center. Records come from the static top-level getters of ClassicMode and TwisterMode.
 */
package com.evnelin.memory_flash.game;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Dialog;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Align;
import com.evnelin.library.Assets.GUI;
import com.evnelin.library.Assets.Graphics;
import com.evnelin.library.GUI.WidgetBuilders.DialogBuilder;
import com.evnelin.memory_flash.assets.Drawables;
import com.evnelin.memory_flash.assets.FontStyles;

public class AchievementsTable extends Table {

    public AchievementsTable() {

        Table milestoneTable = new Table();
        milestoneTable.defaults().space(10);

            Label classicLabel = new Label("Classic", GUI.skin);
            classicLabel.setAlignment(Align.center);
            FontStyles.scaleLabel(classicLabel, FontStyles.solidFont, 1.7f);
            // Each mode label spans two columns so it sits above that mode's pair of frames, and
            // the opposing 30-unit pads push the two halves apart.
            milestoneTable.add(classicLabel).colspan(2).growX().center().padRight(30);

            Label twisterLabel = new Label("Twister", GUI.skin);
            twisterLabel.setAlignment(Align.center);
            FontStyles.scaleLabel(twisterLabel, FontStyles.solidFont, 1.7f);
            milestoneTable.add(twisterLabel).colspan(2).growX().center().padLeft(30);

            milestoneTable.row();

            // The frames are created in the order classic 15, classic 25, twister 15, twister 25,
            // which the four createMilestoneActor calls at the end pair with.
            Image classicMarker15 = new Image(Drawables.starFrame);
            milestoneTable.add(classicMarker15).expandX().size(130);

            Image classicMarker25 = new Image(Drawables.starFrame);
            milestoneTable.add(classicMarker25).expandX().padRight(20).size(130);

            Image twisterMarker15 = new Image(Drawables.starFrame);
            milestoneTable.add(twisterMarker15).expandX().padLeft(20).size(130);

            Image twisterMarker25 = new Image(Drawables.starFrame);
            milestoneTable.add(twisterMarker25).expandX().size(130);

        add(milestoneTable).growX().padBottom(20).padTop(30).row();

        int classicRecord = ClassicMode.getClassicTopLevel();
        int twisterRecord = TwisterMode.getTwisterTopLevel();

        Table recordsTable = new Table();

            // records below 1 stay in the layout but are drawn fully transparent
            Label classicRecordLabel = new Label("Best: " + classicRecord, GUI.skin);
            if(classicRecord < 1) classicRecordLabel.setColor(0,0,0,0);
            FontStyles.scaleLabel(classicRecordLabel, FontStyles.solidFont, 1.6f);
            recordsTable.add(classicRecordLabel).padRight(30).expandX();

            Label twisterRecordLabel = new Label("Best: " + twisterRecord, GUI.skin);
            if(twisterRecord < 1) {
                twisterRecordLabel.setText(classicRecordLabel.getText().toString());
                twisterRecordLabel.setColor(0,0,0,0);
            }
            FontStyles.scaleLabel(twisterRecordLabel, FontStyles.solidFont, 1.6f);
            recordsTable.add(twisterRecordLabel).padLeft(30).expandX();

        // The records row is left out entirely when neither record is above 0, as on a fresh save
        // where both getters return their default of 0.
        if(classicRecord > 0 || twisterRecord > 0 ) {
            add(recordsTable).growX();
        }

        // pack() lays out the nested tables so the frames have positions and sizes; the overlays
        // below read them, and before layout the frames have no computed positions.
        pack();

        // The overlays are added as plain children of milestoneTable rather than as cells, so the
        // table's layout does not move them; they stay where the frame centers were at pack time.
        milestoneTable.addActor(createMilestoneActor(classicRecord, 15, classicMarker15));
        milestoneTable.addActor(createMilestoneActor(classicRecord, 25, classicMarker25));
        milestoneTable.addActor(createMilestoneActor(twisterRecord, 15, twisterMarker15));
        milestoneTable.addActor(createMilestoneActor(twisterRecord, 25, twisterMarker25));
    }

    /**
     * Wraps a new AchievementsTable, and so the current records, in a dialog with one Close button
     * whose content is at least 80% of the UI width.
     */
    public static Dialog buildDialog() {
        DialogBuilder builder = DialogBuilder.make().button("Close");
        builder.title("Achievements").contentMinWidth(Graphics.uiWidth * 0.8f);
        Dialog dialog = builder.build();
        dialog.getContentTable().add(new AchievementsTable()).grow();

        return dialog;
    }

   /**
    * Returns a gold star sized to the frame once the record reaches the milestone, and otherwise
    * the milestone number as a half-transparent label, centered on the frame either way. For
    * example, a record of 18 gives a star for 15 and a faint "25".
    */
   private Actor createMilestoneActor(int classicRecord, int number, Image frame) {
       if(classicRecord >= number) {
           Actor actor = new Image(Drawables.starGold);
           actor.setSize(frame.getWidth(), frame.getHeight());
           actor.setPosition(frame.getX(Align.center), frame.getY(Align.center), Align.center);
           return actor;
       } else {
           Label label = new Label(Integer.toString(number), GUI.skin);
           label.setAlignment(Align.center);
           FontStyles.scaleLabel(label, FontStyles.solidFont, 1.5f);
           label.setPosition(frame.getX(Align.center), frame.getY(Align.center), Align.center);
           label.setColor(1f,1f,1f,0.5f);
           return label;
       }
   }
}
