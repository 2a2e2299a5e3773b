package net.valroza.protocol.state;

import app.protocol.sized.AbstractSizedMessage;
import session.state.BoundStateMachine;

/**
 * QoS 1 (SizedMessage64). Sender: sent → 10 until the ack. Receiver (no owner): the first
 * arrival restarts it → -2 (done), where it stays for de-duplication.
 */
public class MiddleStateMachine extends BoundStateMachine {

	public MiddleStateMachine(AbstractSizedMessage owner) {
		super(owner);
	}

	@Override
	protected int afterSend(int state) {
		return state == -1 ? 10 : state;
	}

	@Override
	protected int afterReply(int state) {
		return state == -1 ? -2 : state;
	}
}
