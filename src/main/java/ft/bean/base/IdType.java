package ft.bean.base;

/**
 * Tells a contact's type from its id. The server gives users, groups and system accounts ids
 * from disjoint ranges of 10^9: 0 user, 1 group, 10 system/NPC, 11 another account kind.
 */
public class IdType {
	private static final long RANGE = 1000000000L;

	public static int getType(long objectId) {
		return (int) (objectId / RANGE);
	}
}
