/*
 * Orders chat records by creation time, oldest first, through an untyped Comparator that casts
 * both arguments to ChatRecordBean.
 */
package ft.core;

import ft.bean.chat.ChatRecordBean;

import java.util.Comparator;

class ChatRecordComparator implements Comparator {

    @Override
    public int compare(Object clazz1, Object clazz2) {
        return compareCreateUtime((ChatRecordBean) clazz1, (ChatRecordBean) clazz2);
    }

    public int compareCreateUtime(ChatRecordBean first, ChatRecordBean second) {
        return first.getCreateUtime() - second.getCreateUtime();
    }

}
