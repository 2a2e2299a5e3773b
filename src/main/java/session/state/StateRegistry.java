package session.state;

import java.util.concurrent.ConcurrentHashMap;

/**
 * The live state machines of one direction, by (session id, message sequence).
 */
public class StateRegistry {

	protected final ConcurrentHashMap<Long, BoundStateMachine> entries = new ConcurrentHashMap<Long, BoundStateMachine>();

	public void register(long sessionId, int seq, BoundStateMachine machine) {
		entries.put(key(sessionId, seq), machine);
	}

	public BoundStateMachine find(long sessionId, int seq) {
		return entries.get(key(sessionId, seq));
	}

	public void unregisterByKey(long sessionId, int seq) {
		entries.remove(key(sessionId, seq));
	}

	public void clear() {
		entries.clear();
	}

	/**
	 * The live map; callers may remove keys from it.
	 */
	public ConcurrentHashMap<Long, BoundStateMachine> getEntries() {
		return entries;
	}

	static Long key(long sessionId, int seq) {
		return (sessionId << 32) ^ (seq & 0xFFFFFFFFL);
	}
}
