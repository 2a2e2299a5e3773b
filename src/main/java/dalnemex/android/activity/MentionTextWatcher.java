/*
 * Keeps the @-mention ranges of the post editor in step with edits and redraws their highlight.
 * Each MusicUserInfo holds a half-open character range from startTime to lastTime.
 * beforeTextChanged shifts, drops or picks mentions against the range about to change.
 * afterTextChanged then strips the old spans, re-emojifies the text and colours and bolds each
 * remaining mention. A backspace onto a mention's end makes it currentMention, and
 * afterTextChanged cuts it out whole; mentions in selectedMentions are left alone in
 * beforeTextChanged.
 */
package dalnemex.android.activity;

import android.graphics.Typeface;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;

import java.util.LinkedList;

import dalnemex.android.R;
import dalnemex.android.model.MusicUserInfo;
import dalnemex.android.tool.EmojiManager;
import dalnemex.android.tool.MyStyleSpan;

class MentionTextWatcher implements TextWatcher {
    final PostActivity activity;

    MentionTextWatcher(PostActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextChanged(CharSequence s, int i, int i2, int i3) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int i, int count, int after) {
        int startPos = i;
        int endPos = startPos + count;
        // A one-char deletion moves startPos past the deleted char. E.g. with a mention at [5,10),
        // a backspace at 9 gives startPos 10, which matches lastTime, so the mention becomes
        // currentMention.
        if (count > after && count == 1) {
            startPos ++;
        }
        LinkedList<MusicUserInfo> tempDeleted = new LinkedList<MusicUserInfo>();
        MusicUserInfo tempInfo;
        for (int ai = 0; ai < activity.mentions.size(); ai ++) {
            if (!activity.selectedMentions.contains(activity.mentions.get(ai))) {
                // The change lies wholly at or before the mention, so both offsets shift by after
                // - count; e.g. inserting 3 chars at 2 moves [5,10) to [8,13).
                if (startPos <= activity.mentions.get(ai).getStartTime()
                        && endPos <= activity.mentions.get(ai).getStartTime()) {
                    tempInfo = activity.mentions.get(ai);
                    int temp = after - count;
                    tempInfo.setStartTime(tempInfo.getStartTime() + temp);
                    tempInfo.setLastTime(tempInfo.getLastTime() + temp);
                } else if (startPos <= activity.mentions.get(ai).getStartTime()
                        && endPos >= activity.mentions.get(ai).getStartTime()) {
                    // The change starts before the mention and runs past its start, so the mention
                    // is dropped.
                    tempDeleted.add(activity.mentions.get(ai));
                } else if (startPos > activity.mentions.get(ai).getStartTime()
                        && startPos < activity.mentions.get(ai).getLastTime()) {
                    // The change starts inside the mention, so the mention is dropped.
                    tempDeleted.add(activity.mentions.get(ai));
                } else if (startPos >= activity.mentions.get(ai).getLastTime() && count == 1 && after == 0) {
                    // Only a backspace that lands exactly on the mention's end selects it for
                    // whole removal.
                    if (startPos == activity.mentions.get(ai).getLastTime()) {
                        activity.currentMention = activity.mentions.get(ai);
                    }
                }
            }
        }
        // Removal waits until the index loop ends so that loop's indices stay valid.
        for (MusicUserInfo a : tempDeleted) {
            activity.mentions.remove(a);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        // The old highlight spans go first; they are rebuilt from the mention offsets below.
        for (Object span : activity.spans) {
            s.removeSpan(span);
        }
        activity.spans.clear();
        if (activity.currentMention != null) {
            // The backspace already removed one char, so joining the text before startTime to the
            // text from lastTime - 1 on cuts the rest of the mention. E.g. for [5,10), chars 5 to
            // 8 of the new text go.
            String temp = s.toString().substring(0, activity.currentMention.getStartTime());
            String temp2 = s.toString().substring(activity.currentMention.getLastTime()-1, s.length());
            // E.g. lastTime 10 and a three-char name put the cursor at 10 - 3 - 2 = 5.
            int editPos = activity.currentMention.getLastTime() - activity.currentMention.getName().length() - 2;
            SpannableString string = EmojiManager.getInstance().
                    emojify(temp + temp2, activity);
            int rightShift = activity.currentMention.getName().length() + 1;
            activity.mentions.remove(activity.currentMention);
            for (MusicUserInfo info : activity.mentions) {
                // Mentions after the removed one move left by name length + 1; the +1 on startTime
                // makes a mention starting at lastTime - 1 count as following.
                if (info.getStartTime() + 1 >= activity.currentMention.getLastTime()) {
                    info.setStartTime(info.getStartTime() - rightShift);
                    info.setLastTime(info.getLastTime() - rightShift);
                }
                ForegroundColorSpan span2 = new ForegroundColorSpan(activity.getResources().getColor(R.color.pressed_highlight_red));
                MyStyleSpan styleSpan = new MyStyleSpan(Typeface.BOLD);
                string.setSpan(span2, info.getStartTime(), info.getLastTime(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                string.setSpan(styleSpan, info.getStartTime(), info.getLastTime(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                activity.spans.add(span2);
                activity.spans.add(styleSpan);
            }
            activity.currentMention = null;
            // Both branches leave selectedMentions holding every remaining mention. The
            // replacement fires beforeTextChanged again, which then leaves their already-shifted
            // offsets alone. The following normal pass clears the set.
            if (activity.selectedMentions.size() != 0) {
                activity.selectedMentions.clear();
                activity.selectedMentions.addAll(activity.mentions);
                activity.contentEdit.setText(string);
            } else {
                activity.selectedMentions.addAll(activity.mentions);
                activity.contentEdit.getText().replace(0, s.length(), string);
            }
            activity.contentEdit.setSelection(editPos);
        } else {
            // On a normal edit the text is emojified in place and each mention is re-highlighted
            // over its range. Clearing selectedMentions ends the skip set up by a mention removal.
            EmojiManager.getInstance().emojifyInPlace(s, activity);
            for (MusicUserInfo info : activity.mentions) {
                ForegroundColorSpan span2 = new ForegroundColorSpan(activity.getResources().getColor(R.color.pressed_highlight_red));
                MyStyleSpan styleSpan = new MyStyleSpan(Typeface.BOLD);
                s.setSpan(span2, info.getStartTime(), info.getLastTime(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                s.setSpan(styleSpan, info.getStartTime(), info.getLastTime(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                activity.spans.add(span2);
                activity.spans.add(styleSpan);
            }
            if (activity.selectedMentions.size() != 0) {
                activity.selectedMentions.clear();
            }
        }
        if (activity.hasExpression) {
            activity.hasExpression = false;
        }
    }
}
