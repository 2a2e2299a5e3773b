package net.valroza.protocol.state;

import app.protocol.sized.AbstractSizedMessage;
import session.state.BoundStateMachine;

/**
 * QoS 2 (SizedMessage72).
 * Sender: sent → 0 (awaits REC); REC → 4, REL sent → 5 (awaits COMP).
 * Receiver: arrival → 1, REC sent → 2 (awaits REL); REL → 3, COMP sent → -2 (done).
 */
public class HighStateMachine extends BoundStateMachine {

	public HighStateMachine(AbstractSizedMessage owner) {
		super(owner);
	}

	@Override
	protected int afterSend(int state) {
		switch (state) {
		case -1:
			return 0;
		case 1:
			return 2;
		case 3:
			return -2;
		case 4:
			return 5;
		default:
			return state;
		}
	}

	@Override
	protected int afterReply(int state) {
		switch (state) {
		case -1:
			return 1;
		case 0:
			return 4;
		case 2:
			return 3;
		default:
			return state;
		}
	}
}
