/*
 * Routes all libGDX input through one InputMultiplexer whose processors run in a fixed order: the
 * blocking processor, the global hotkey processor, the shared stage, then mainInput for
 * scene-level processors. A multiplexer stops at the first processor that returns true, so any
 * outstanding block reason swallows every event before it reaches the rest. Block reasons are kept
 * as a list, so blocks from independent callers stack, and input flows again only when the list is
 * empty.
 */
package com.evnelin.library.Input;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.InputProcessor;
import com.evnelin.library.Project.MainApplication;

import java.util.ArrayList;
import java.util.List;

public class ApplicationInput {
	protected InputProcessor globalInput;

	/**
	 * Duplicates are kept, so blocking twice with "menu" needs two unblockInput("menu") calls
	 * before input flows again.
	 */
	protected List<String> blockInputReasons = new ArrayList<>();
	public InputProcessor inputBlock = new InputProcessor() {
		@Override
		public boolean keyDown(int keycode) {
			return isInputBlocked();
		}

		@Override
		public boolean keyTyped(char character) {
			return isInputBlocked();
		}

		@Override
		public boolean keyUp(int keycode) {
			return isInputBlocked();
		}

		@Override
		public boolean mouseMoved(int screenX, int screenY) {
			return isInputBlocked();
		}

		@Override
		public boolean scrolled(float amountX, float amountY) {
			return isInputBlocked();
		}

		@Override
		public boolean touchDown(int screenX, int screenY, int pointer, int button) {
			return isInputBlocked();
		}

		@Override
		public boolean touchDragged(int screenX, int screenY, int pointer) {
			return isInputBlocked();
		}

		@Override
		public boolean touchUp(int screenX, int screenY, int pointer, int button) {
			return isInputBlocked();
		}
	};

	public InputMultiplexer metaInput = new InputMultiplexer();
	public InputMultiplexer mainInput = new InputMultiplexer();

	public void blockInput(String reason) {
		blockInputReasons.add(reason);
	}

	public void forceUnblockInput() {
		blockInputReasons.clear();
	}

	public InputProcessor getGlobalInput() {
		return globalInput;
	}

	/**
	 * Needs MainApplication.globalStage to be built first, since the stage is added to the chain
	 * by reference.
	 */
	public void initiate() {
		globalInput = makeGlobalInput();

		metaInput.addProcessor(inputBlock);
		metaInput.addProcessor(globalInput);
		metaInput.addProcessor(MainApplication.globalStage);
		metaInput.addProcessor(mainInput);
		Gdx.input.setInputProcessor(metaInput);
	}

	public boolean isInputBlocked() {
		return !blockInputReasons.isEmpty();
	}

	protected InputProcessor makeGlobalInput() {
		return new GlobalInput();
	}

	public void unblockInput(String reason) {
		blockInputReasons.remove(reason);
	}
}
