package net.valroza.protocol.state;

import wv.common.helper.DateHelper;

/**
 * The client side of the handshake: -1 before anything is sent, 0 once the auth request is sent
 * (awaiting the server's handshake), 4 once the handshake arrived and the signed auth is sent
 * (awaiting accept or reject). advance() records a send, restart() a reply.
 */
public class AuthStateMachine {

	public int state = -1;
	public int counter = 0;
	public int lastUtime = 0;

	public void advance() {
		if (state == -1) {
			state = 0;
		}
		counter++;
		lastUtime = DateHelper.curUtime();
	}

	public void restart() {
		if (state == 0) {
			state = 4;
		}
		counter = 0;
		lastUtime = DateHelper.curUtime();
	}
}
