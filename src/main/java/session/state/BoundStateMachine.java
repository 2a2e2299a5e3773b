package session.state;

import app.protocol.sized.AbstractSizedMessage;
import wv.common.helper.DateHelper;

/**
 * The state of one QoS message exchange, bound to its message. It starts at -1; advance() records
 * one send (and, on a fresh or just restarted machine, enters the next state of its flow),
 * restart() records that a reply arrived, halt() ends it (-2). Subclasses give the flow.
 */
public abstract class BoundStateMachine {

	public int state = -1;
	public int counter = 0;
	public int lastUtime = 0;
	protected AbstractSizedMessage owner;

	protected BoundStateMachine(AbstractSizedMessage owner) {
		this.owner = owner;
	}

	public void advance() {
		state = afterSend(state);
		counter++;
		lastUtime = DateHelper.curUtime();
	}

	public void restart() {
		state = afterReply(state);
		counter = 0;
		lastUtime = DateHelper.curUtime();
	}

	public void halt() {
		state = -2;
	}

	/** the state after a send in the given state; a resend keeps it */
	protected abstract int afterSend(int state);

	/** the state after a reply arrived in the given state */
	protected abstract int afterReply(int state);

	public AbstractSizedMessage getOwner() {
		return owner;
	}

	public void setOwner(AbstractSizedMessage owner) {
		this.owner = owner;
	}
}
