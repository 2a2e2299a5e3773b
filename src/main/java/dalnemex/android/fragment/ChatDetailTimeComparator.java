package dalnemex.android.fragment;

import ft.core.entity.chat.CChatDetailEntity;

import java.util.Comparator;

/**
 * Comparator : sorts chatting entities by last chat time, newest first.
 */
class ChatDetailTimeComparator implements Comparator{
	
	final MessageFragment fragment;

	ChatDetailTimeComparator(MessageFragment fragment){
		this.fragment = fragment;
	}

	@Override
	public int compare(Object lhs, Object rhs) {
		return compareByLastChatTime((CChatDetailEntity) lhs,
				(CChatDetailEntity) rhs);
	}
	
	/**
	 * The order is reversed so newer times come first. lhs 100 and rhs 200 give a positive result,
	 * so lhs sorts after rhs.
	 */
	public int compareByLastChatTime(CChatDetailEntity lhs, CChatDetailEntity rhs) {
		return Integer.valueOf(rhs.getLastChatUtime()).compareTo(Integer.valueOf(lhs.getLastChatUtime()));
	}

}
