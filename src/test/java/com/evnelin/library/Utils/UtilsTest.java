/*
 * Exercises the library's utility code under Robolectric, so Android and libGDX calls have a
 * running environment to work in. The code covered is queue and list structures, text, number,
 * colour and time helpers, file access through three storage back ends, log listeners and platform
 * detection. Most tests build their own inputs and check results directly. The file and log tests
 * first call Player.start, so the game is running before Gdx.files and the log are used. The log
 * test puts the OS name back to null at its end, so the name it forced does not stay set.
 */
package com.evnelin.library.Utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Color;
import com.evnelin.library.Utils.DataStructures.DelayedModificationList;
import com.evnelin.library.Utils.DataStructures.ShuffleQueue;
import com.evnelin.library.Utils.PlatformSpecific.Files.AbsoluteFiles;
import com.evnelin.library.Utils.PlatformSpecific.Files.FileIO;
import com.evnelin.library.Utils.PlatformSpecific.Files.LocalFiles;
import com.evnelin.library.Utils.PlatformSpecific.Files.PreferenceFiles;
import com.evnelin.memory_flash.Player;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class UtilsTest {
    @Test
    public void shuffleQueuePicksKeepTheirIntervalAndMovesCanBeUndoneAndRedone() {
        // With an interval of 2, the assertions below expect a random pick never to equal either
        // of the two picks before it, which leaves two candidates out of four each time.
        ShuffleQueue<String> queue = new ShuffleQueue<>(Arrays.asList("a", "b", "c", "d"), 2);
        // Picked again while not free, an item is still in the history once.
        for (int i = 0; i < 3; i++) queue.selectItem("a");
        List<String> picks = new ArrayList<>();
        // Two hundred draws are enough for every item to turn up, which the set comparison after
        // the loop requires.
        for (int i = 0; i < 200; i++) picks.add(queue.selectRandom());
        // Starting at index 2 lets each pick be compared with the two picks just before it.
        for (int i = 2; i < picks.size(); i++) {
            assertFalse(picks.toString(), picks.get(i).equals(picks.get(i - 1)) || picks.get(i).equals(picks.get(i - 2)));
        }
        // The interval only spaces items apart; it must not starve any of the four.
        assertEquals(new HashSet<>(Arrays.asList("a", "b", "c", "d")), new HashSet<>(picks));

        ShuffleQueue<String> songs = new ShuffleQueue<>(Arrays.asList("a", "b", "c"), 1);
        // In order, the item after a is b.
        assertEquals("b", songs.selectNextInOrder("a", false));
        // Without wrapping, asking for the item after the last one returns that last item again.
        assertEquals("c", songs.selectNextInOrder("c", false));
        // With wrapping, the item after the last one is the first.
        assertEquals("a", songs.selectNextInOrder("c", true));
        // Wrapping backwards from the first item lands on the last, and this pick of c is what
        // moves c to the end of the history.
        assertEquals("c", songs.selectPreviousInOrder("a", true));
        // History b, a, c (c picked again moved to the end): undo steps back to a, then to b; redo
        // comes forward again.
        assertEquals("a", songs.undo());
        assertEquals("b", songs.undo());
        assertEquals("a", songs.redo());
        // After the redo, c is still ahead in the history, and the random pick is expected to give
        // it.
        assertEquals("c", songs.selectRandom());
    }

    @Test
    public void collectionsApplyChangesAfterIterationAndEnumerateSubsetsAndPermutations() {
        // Changes made during an iteration are held back until it ends, so the loop below sees
        // only the two items present when it began.
        DelayedModificationList<String> list = new DelayedModificationList<>();
        list.add("a");
        list.add("b");
        List<String> seen = new ArrayList<>();
        for (String item : list) {
            seen.add(item);
            // Removing a and adding item plus 2 inside the loop neither throws nor changes what
            // this loop visits; the second pass removes a again, which has nothing left to remove.
            list.remove("a");
            list.add(item + "2");
        }
        assertEquals(Arrays.asList("a", "b"), seen);
        seen.clear();
        // The second pass sees the held-back changes applied in order: a gone, then a2 and b2
        // appended after b.
        for (String item : list) seen.add(item);
        assertEquals(Arrays.asList("b", "a2", "b2"), seen);

        Set<Set<Integer>> subsets = new HashSet<>();
        int count = 0;
        // Choosing 2 of 4 items gives 4·3/2 = 6 subsets, and both the count and the number of
        // distinct subsets must match it, so no subset repeats.
        for (SubsetIterator<Integer> it = new SubsetIterator<>(Arrays.asList(1, 2, 3, 4), 2); it.hasNext(); count++) {
            Collection<Integer> subset = it.next();
            // Turning the subset into a set must keep two members, so no item is chosen twice
            // within one subset.
            assertEquals(2, new HashSet<>(subset).size());
            subsets.add(new HashSet<>(subset));
        }
        assertEquals(6, count);
        assertEquals(6, subsets.size());

        Set<String> permutations = new HashSet<>();
        // Joining each permutation into a string makes them comparable in a set; three items give
        // 3! = 6 orders.
        for (String[] permutation : ListUtils.getAllPermutations(new String[]{"x", "y", "z"})) permutations.add(String.join("", permutation));
        assertEquals(new HashSet<>(Arrays.asList("xyz", "xzy", "yxz", "yzx", "zxy", "zyx")), permutations);
        // A null element is matched by a null target.
        assertTrue(ListUtils.arrayContains(new Object[]{"a", null}, null));
        assertFalse(ListUtils.arrayContains(new Object[]{"a"}, "b"));
        // The upper bound is exclusive: 3 to 6 gives 3, 4 and 5, which sum to 12 on the next line.
        assertEquals(Arrays.asList(3, 4, 5), ListUtils.makeIntList(3, 6));
        assertEquals(12, ListUtils.sumInt(ListUtils.makeIntList(3, 6)));
        assertEquals(2.5f, ListUtils.max(Arrays.asList(1f, 2.5f, -3f)), 0);
        assertEquals(-3f, ListUtils.min(Arrays.asList(1f, 2.5f, -3f)), 0);
        // Two or more arguments are rendered in brackets, while a single one is rendered bare.
        assertEquals("[1, 2]", ListUtils.toString(1, 2));
        assertEquals("1", ListUtils.toString(1));
    }

    @Test
    public void textMathColourAndTime() {
        // 3725 seconds is 1 hour (3600), 2 minutes (120) and 5 seconds.
        assertEquals("01:02:05", TextUtils.formatIntoHHMMSS(3725));
        // As the expected text shows, 65.25 splits into 01 and 05 from the whole 65 (one 60 plus
        // 5), and into 25 from the fraction .25 taken in hundredths.
        assertEquals("01:05:25", TextUtils.formatTime(65.25f));
        // Digits are grouped in threes from the right: 1005020 gives 1,005,020, 999 gets no
        // separator, and 1000000000 gets three.
        assertEquals("1,005,020", TextUtils.formatWithThousandsSeparator(1005020));
        assertEquals("999", TextUtils.formatWithThousandsSeparator(999));
        assertEquals("1,000,000,000", TextUtils.formatWithThousandsSeparator(1000000000));
        assertEquals("1,234,567", MathUtils.decimalFormat(1234567));
        // A negative value keeps its sign ahead of the first group.
        assertEquals("-123,456", MathUtils.decimalFormat(-123456));
        // 9 is above the upper bound 5, so 5 is returned.
        assertEquals(5, MathUtils.clamp(9, 0, 5));
        assertEquals(1024, MathUtils.power(2, 10));
        assertTrue(MathUtils.isPrime(13));
        // 1 is not prime, and 15 is 3 × 5.
        assertFalse(MathUtils.isPrime(1));
        assertFalse(MathUtils.isPrime(15));
        // A hundred draws check that randomInt(2, 4) stays in the range that between accepts for
        // the same bounds.
        for (int i = 0; i < 100; i++) assertTrue(MathUtils.between(MathUtils.randomInt(2, 4), 2, 4));
        // Hue runs from 0 to 1 rather than in degrees: 0 is red, and 1/3 (120 degrees) is pure
        // green at full saturation and value.
        assertEquals(Color.RED, ColorUtils.hsvToRgb(0, 1, 1));
        assertEquals(new Color(0, 1, 0, 1), ColorUtils.hsvToRgb(1 / 3f, 1, 1));
        // With saturation 0 the hue has no effect, so hue 1 and hue 0 give the same grey; this
        // also shows that a hue of exactly 1 is accepted.
        assertEquals(ColorUtils.hsvToRgb(0, 0, 0.5f), ColorUtils.hsvToRgb(1, 0, 0.5f));
        // A hue above 1 must throw a RuntimeException; reaching fail means the value was converted
        // instead.
        try {
            ColorUtils.hsvToRgb(1.5f, 1, 1);
            fail("A hue past 1 converted");
        } catch (RuntimeException expected) {
        }
        // 47 hours is under two full days, so the count is 1: only whole days are counted, with no
        // rounding up.
        assertEquals(1, TimeUtils.getDaysBetween(0, 47 * 3600 * 1000L));
        // The extra 1000 ms puts the start one second past two full days ago, so the result is 2
        // without resting on the exact boundary.
        assertEquals(2, TimeUtils.getDaysSince(System.currentTimeMillis() - 2 * 86400000L - 1000));
    }

    @Test
    public void filesAreReadWrittenAppendedAndDeletedWhereverTheyAre() {
        // The game is started so Gdx.files and the storage behind these classes are ready before
        // any file call.
        Player.start();
        String absoluteBase = RuntimeEnvironment.getApplication().getCacheDir().getAbsolutePath();
        // The same sequence runs against local files under a folder, absolute paths under the
        // app's cache directory, and preference-backed storage, so every back end must give the
        // same results.
        for (FileIO files : new FileIO[]{new LocalFiles("notes"), new AbsoluteFiles(absoluteBase), new PreferenceFiles("notes")}) {
            assertFalse(files.fileExists("today.txt"));
            // The last argument selects appending: false replaces the contents and true adds to
            // them.
            files.writeToFile("today.txt", "one", false);
            files.writeToFile("today.txt", ",two", true);
            assertEquals("one,two", files.readFile("today.txt"));
            files.writeToFile("today.txt", "three", false);
            assertEquals("three", files.readFile("today.txt"));
            assertTrue(files.deleteFile("today.txt"));
            assertFalse(files.fileExists("today.txt"));
        }

        FileHandle root = Gdx.files.local("levels");
        // Three files in two nested folders, two of them ending in .json, let the counts below
        // tell a recursive listing from a flat one and the extension filter from no filter.
        root.child("a/one.json").writeString("{\"speed\": 1}", false);
        root.child("a/b/two.json").writeString("{\"speed\": 2}", false);
        root.child("a/b/notes.txt").writeString("speed", false);
        assertEquals(3, FileUtils.getAllFiles(root).size());
        assertEquals(2, FileUtils.getAllFiles(root, ".json").size());
        // The exact-name search finds the single two.json inside a/b.
        assertEquals(1, FileUtils.searchForExactName(root, "two.json").size());
        // Only files ending in .json are rewritten, so notes.txt keeps its text even though it
        // contains the same word.
        FileUtils.replaceInFiles(root, "speed", "pace", ".json");
        assertEquals("{\"pace\": 2}", root.child("a/b/two.json").readString());
        assertEquals("speed", root.child("a/b/notes.txt").readString());
    }

    @Test
    public void logListenersHearEachMessageAndThePhoneIsAnAndroidHandHeld() {
        Player.start();
        List<String> heard = new ArrayList<>();
        // The listener records each message with its level and tag, so the assertion below shows
        // both the order and the format each Log call produces.
        Log.addListener(new Log.LogListener() {
            protected void onDebugMessage(String tag, String s) {
                heard.add("d " + tag + ": " + s);
            }

            protected void onErrorMessage(String tag, String s) {
                heard.add("e " + tag + ": " + s);
            }
        });
        // Several message arguments after the tag are joined as a list, giving [level, 3].
        Log.d("Test", "level", 3);
        Log.e("Test", "lost");
        // A message without a tag is heard under memory_flash.
        Log.d("saved");
        assertEquals(Arrays.asList("d Test: [level, 3]", "e Test: lost", "d memory_flash: saved"), heard);
        // After clearListeners nothing hears further messages, so the list stays at three entries.
        Log.clearListeners();
        Log.d("Test", "unheard");
        assertEquals(3, heard.size());

        // Under Robolectric the platform reads as Android, which counts as handheld and not as
        // desktop.
        assertTrue(DetectOS.isAndroid());
        assertTrue(DetectOS.isHandHeld());
        assertFalse(DetectOS.isDesktop());
        assertEquals(DetectOS.Platform.ANDROID, DetectOS.getPlatform());
        // The name passed to setOSName decides getOS: Linux maps to UNIX and Mac OS X maps to MAC.
        DetectOS.setOSName("Linux");
        assertEquals(DetectOS.OS.UNIX, DetectOS.getOS());
        DetectOS.setOSName("Mac OS X");
        assertEquals(DetectOS.OS.MAC, DetectOS.getOS());
        // Set back to null so the forced name does not stay in place for later tests.
        DetectOS.setOSName(null);
    }
}
