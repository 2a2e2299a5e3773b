/*
 * Turns emoji characters inside text into inline images and builds a few other styled or escaped
 * strings for Android text views. One shared instance fills a lookup map and an ordered list of
 * DrawableItem records when it is built. emojify and emojifyInPlace scan text with one regex and
 * look each match up in that map, so a new emoji has to be added to the map and also fall inside
 * the regex ranges before it can be replaced. The static helpers use none of that state: they wrap
 * a string in a colour span or a link span, escape a string as hex, or strip line breaks.
 */
package dalnemex.android.tool;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.widget.TextView;

import dalnemex.android.R;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Holds two parallel emoji tables plus stateless span and string helpers; the tables are filled
 * once per instance and are never changed again inside this class.
 */
public class EmojiManager {

    /**
     * Matches exactly one emoji candidate: a supplementary code point from U+1F000 to U+1F7FF,
     * written as the surrogate range D83C DC00 to D83D DFFF, or a single BMP char from U+2600 to
     * U+27FF. Each key in emojiMap lies in one of these ranges. A key outside them would never be
     * looked up. A match covers one code point only, so a trailing variation selector stays
     * outside the span.
     */
    private static final Pattern emojiPattern = Pattern.compile("[\uD83C\uDC00-\uD83D\uDFFF]|[\u2600-\u27ff]",
            Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE);
    /**
     * Set lazily by getInstance and kept for the life of the class, so every caller of getInstance
     * shares the same tables.
     */
    private static EmojiManager instance;
    /**
     * Raw-typed list of DrawableItem in a fixed display order, separate from the map so callers
     * can walk the emoji in a stable sequence. HashMap iteration order is not stable.
     */
    private LinkedList emojiList = new LinkedList();
    /**
     * Raw-typed map from an emoji's UTF-16 string to its DrawableItem; values must be cast on the
     * way out, as emojify does.
     */
    private Map emojiMap = new HashMap();

    /**
     * Public, so code that calls new directly gets its own tables, separate from the instance that
     * getInstance returns.
     */
    public EmojiManager() {
        initEmojis();
    }

    /**
     * Creates the instance on the first call and returns that same object on every later call, so
     * the tables are built only once no matter how often text is emojified.
     */
    public static EmojiManager getInstance() {
        if (instance == null) {
            instance = new EmojiManager();
        }
        return instance;
    }

    /**
     * Returns the live list rather than a copy, so anything a caller adds or removes also changes
     * what every other user of the shared instance sees.
     */
    public LinkedList getEmojiList() {
        return emojiList;
    }

    /**
     * Fills both tables with matching data: each map key equals the string field of its
     * DrawableItem, and the list repeats the same entries in the same sequence as separate
     * objects. Adding an emoji means adding one line to each block. Otherwise it either renders
     * but is missing from the list, or is listed but never replaced in text.
     */
    private void initEmojis() {
        emojiMap.put("\uD83D\uDE00", new DrawableItem(0x1F600, "\uD83D\uDE00", R.drawable.emoji_1f600));
        emojiMap.put("\uD83D\uDE01", new DrawableItem(0x1F601, "\uD83D\uDE01", R.drawable.emoji_1f601));
        emojiMap.put("\uD83D\uDE02", new DrawableItem(0x1F602, "\uD83D\uDE02", R.drawable.emoji_1f602));
        emojiMap.put("\uD83D\uDE03", new DrawableItem(0x1F603, "\uD83D\uDE03", R.drawable.emoji_1f603));
        emojiMap.put("\uD83D\uDE04", new DrawableItem(0x1F604, "\uD83D\uDE04", R.drawable.emoji_1f604));
        emojiMap.put("\uD83D\uDE05", new DrawableItem(0x1F605, "\uD83D\uDE05", R.drawable.emoji_1f605));
        emojiMap.put("\uD83D\uDE06", new DrawableItem(0x1F606, "\uD83D\uDE06", R.drawable.emoji_1f606));
        emojiMap.put("\uD83D\uDE07", new DrawableItem(0x1F607, "\uD83D\uDE07", R.drawable.emoji_1f607));
        emojiMap.put("\uD83D\uDE09", new DrawableItem(0x1F609, "\uD83D\uDE09", R.drawable.emoji_1f609));
        emojiMap.put("\uD83D\uDE0A", new DrawableItem(0x1F60A, "\uD83D\uDE0A", R.drawable.emoji_1f60a));
        emojiMap.put("\uD83D\uDE0B", new DrawableItem(0x1F60B, "\uD83D\uDE0B", R.drawable.emoji_1f60b));
        emojiMap.put("\uD83D\uDE0C", new DrawableItem(0x1F60C, "\uD83D\uDE0C", R.drawable.emoji_1f60c));
        emojiMap.put("\uD83D\uDE0D", new DrawableItem(0x1F60D, "\uD83D\uDE0D", R.drawable.emoji_1f60d));
        emojiMap.put("\uD83D\uDE0E", new DrawableItem(0x1F60E, "\uD83D\uDE0E", R.drawable.emoji_1f60e));
        emojiMap.put("\uD83D\uDE0F", new DrawableItem(0x1F60F, "\uD83D\uDE0F", R.drawable.emoji_1f60f));
        emojiMap.put("\uD83D\uDE10", new DrawableItem(0x1F610, "\uD83D\uDE10", R.drawable.emoji_1f610));
        emojiMap.put("\uD83D\uDE11", new DrawableItem(0x1F611, "\uD83D\uDE11", R.drawable.emoji_1f611));
        emojiMap.put("\uD83D\uDE12", new DrawableItem(0x1F612, "\uD83D\uDE12", R.drawable.emoji_1f612));
        emojiMap.put("\uD83D\uDE13", new DrawableItem(0x1F613, "\uD83D\uDE13", R.drawable.emoji_1f613));
        emojiMap.put("\uD83D\uDE14", new DrawableItem(0x1F614, "\uD83D\uDE14", R.drawable.emoji_1f614));
        emojiMap.put("\uD83D\uDE15", new DrawableItem(0x1F615, "\uD83D\uDE15", R.drawable.emoji_1f615));
        emojiMap.put("\uD83D\uDE16", new DrawableItem(0x1F616, "\uD83D\uDE16", R.drawable.emoji_1f616));
        emojiMap.put("\uD83D\uDE17", new DrawableItem(0x1F617, "\uD83D\uDE17", R.drawable.emoji_1f617));
        emojiMap.put("\uD83D\uDE18", new DrawableItem(0x1F618, "\uD83D\uDE18", R.drawable.emoji_1f618));
        emojiMap.put("\uD83D\uDE19", new DrawableItem(0x1F619, "\uD83D\uDE19", R.drawable.emoji_1f619));
        emojiMap.put("\uD83D\uDE1A", new DrawableItem(0x1F61A, "\uD83D\uDE1A", R.drawable.emoji_1f61a));
        emojiMap.put("\uD83D\uDE1B", new DrawableItem(0x1F61B, "\uD83D\uDE1B", R.drawable.emoji_1f61b));
        emojiMap.put("\uD83D\uDE1C", new DrawableItem(0x1F61C, "\uD83D\uDE1C", R.drawable.emoji_1f61c));
        emojiMap.put("\uD83D\uDE1D", new DrawableItem(0x1F61D, "\uD83D\uDE1D", R.drawable.emoji_1f61d));
        emojiMap.put("\uD83D\uDE1E", new DrawableItem(0x1F61E, "\uD83D\uDE1E", R.drawable.emoji_1f61e));
        emojiMap.put("\uD83D\uDE1F", new DrawableItem(0x1F61F, "\uD83D\uDE1F", R.drawable.emoji_1f61f));
        emojiMap.put("\uD83D\uDE20", new DrawableItem(0x1F620, "\uD83D\uDE20", R.drawable.emoji_1f620));
        emojiMap.put("\uD83D\uDE21", new DrawableItem(0x1F621, "\uD83D\uDE21", R.drawable.emoji_1f621));
        emojiMap.put("\uD83D\uDE22", new DrawableItem(0x1F622, "\uD83D\uDE22", R.drawable.emoji_1f622));
        emojiMap.put("\uD83D\uDE23", new DrawableItem(0x1F623, "\uD83D\uDE23", R.drawable.emoji_1f623));
        emojiMap.put("\uD83D\uDE24", new DrawableItem(0x1F624, "\uD83D\uDE24", R.drawable.emoji_1f624));
        emojiMap.put("\uD83D\uDE25", new DrawableItem(0x1F625, "\uD83D\uDE25", R.drawable.emoji_1f625));
        emojiMap.put("\uD83D\uDE27", new DrawableItem(0x1F627, "\uD83D\uDE27", R.drawable.emoji_1f627));
        emojiMap.put("\uD83D\uDE28", new DrawableItem(0x1F628, "\uD83D\uDE28", R.drawable.emoji_1f628));
        emojiMap.put("\uD83D\uDE29", new DrawableItem(0x1F629, "\uD83D\uDE29", R.drawable.emoji_1f629));
        emojiMap.put("\uD83D\uDE2A", new DrawableItem(0x1F62A, "\uD83D\uDE2A", R.drawable.emoji_1f62a));
        emojiMap.put("\uD83D\uDE2B", new DrawableItem(0x1F62B, "\uD83D\uDE2B", R.drawable.emoji_1f62b));
        emojiMap.put("\uD83D\uDE2C", new DrawableItem(0x1F62C, "\uD83D\uDE2C", R.drawable.emoji_1f62c));
        emojiMap.put("\uD83D\uDE2D", new DrawableItem(0x1F62D, "\uD83D\uDE2D", R.drawable.emoji_1f62d));
        emojiMap.put("\uD83D\uDE2E", new DrawableItem(0x1F62E, "\uD83D\uDE2E", R.drawable.emoji_1f62e));
        emojiMap.put("\uD83D\uDE2F", new DrawableItem(0x1F62F, "\uD83D\uDE2F", R.drawable.emoji_1f62f));
        emojiMap.put("\uD83D\uDE30", new DrawableItem(0x1F630, "\uD83D\uDE30", R.drawable.emoji_1f630));
        emojiMap.put("\uD83D\uDE31", new DrawableItem(0x1F631, "\uD83D\uDE31", R.drawable.emoji_1f631));
        emojiMap.put("\uD83D\uDE32", new DrawableItem(0x1F632, "\uD83D\uDE32", R.drawable.emoji_1f632));
        emojiMap.put("\uD83D\uDE33", new DrawableItem(0x1F633, "\uD83D\uDE33", R.drawable.emoji_1f633));
        emojiMap.put("\uD83D\uDE34", new DrawableItem(0x1F634, "\uD83D\uDE34", R.drawable.emoji_1f634));
        emojiMap.put("\uD83D\uDE35", new DrawableItem(0x1F635, "\uD83D\uDE35", R.drawable.emoji_1f635));
        emojiMap.put("\uD83D\uDE36", new DrawableItem(0x1F636, "\uD83D\uDE36", R.drawable.emoji_1f636));
        emojiMap.put("\uD83D\uDE37", new DrawableItem(0x1F637, "\uD83D\uDE37", R.drawable.emoji_1f637));
        // A BMP code point such as 0x263A needs no surrogate pair, so its key is a single char and
        // its regex match is one char long.
        emojiMap.put("\u263A", new DrawableItem(0x263A, "\u263A", R.drawable.emoji_263a));
        emojiMap.put("\uD83D\uDC7F", new DrawableItem(0x1F47F, "\uD83D\uDC7F", R.drawable.emoji_1f47f));
        emojiMap.put("\uD83D\uDE08", new DrawableItem(0x1F608, "\uD83D\uDE08", R.drawable.emoji_1f608));
        emojiMap.put("\uD83D\uDE48", new DrawableItem(0x1F648, "\uD83D\uDE48", R.drawable.emoji_1f648));
        emojiMap.put("\uD83D\uDE49", new DrawableItem(0x1F649, "\uD83D\uDE49", R.drawable.emoji_1f649));
        emojiMap.put("\uD83D\uDE4A", new DrawableItem(0x1F64A, "\uD83D\uDE4A", R.drawable.emoji_1f64a));
        emojiMap.put("\u2764", new DrawableItem(0x2764, "\u2764", R.drawable.emoji_2764));
        emojiMap.put("\uD83D\uDC94", new DrawableItem(0x1F494, "\uD83D\uDC94", R.drawable.emoji_1f494));
        emojiMap.put("\u261D", new DrawableItem(0x261D, "\u261D", R.drawable.emoji_261d));
        emojiMap.put("\u270A", new DrawableItem(0x270A, "\u270A", R.drawable.emoji_270a));
        emojiMap.put("\u270B", new DrawableItem(0x270B, "\u270B", R.drawable.emoji_270b));
        emojiMap.put("\u270C", new DrawableItem(0x270C, "\u270C", R.drawable.emoji_270c));
        emojiMap.put("\uD83D\uDC4A", new DrawableItem(0x1F44A, "\uD83D\uDC4A", R.drawable.emoji_1f44a));
        emojiMap.put("\uD83D\uDC4B", new DrawableItem(0x1F44B, "\uD83D\uDC4B", R.drawable.emoji_1f44b));
        emojiMap.put("\uD83D\uDC4C", new DrawableItem(0x1F44C, "\uD83D\uDC4C", R.drawable.emoji_1f44c));
        emojiMap.put("\uD83D\uDC4D", new DrawableItem(0x1F44D, "\uD83D\uDC4D", R.drawable.emoji_1f44d));
        emojiMap.put("\uD83D\uDC4E", new DrawableItem(0x1F44E, "\uD83D\uDC4E", R.drawable.emoji_1f44e));
        emojiMap.put("\uD83D\uDC4F", new DrawableItem(0x1F44F, "\uD83D\uDC4F", R.drawable.emoji_1f44f));
        emojiMap.put("\uD83D\uDC7B", new DrawableItem(0x1F47B, "\uD83D\uDC7B", R.drawable.emoji_1f47b));
        emojiMap.put("\uD83D\uDC8A", new DrawableItem(0x1F48A, "\uD83D\uDC8A", R.drawable.emoji_1f48a));
        emojiMap.put("\uD83D\uDC8B", new DrawableItem(0x1F48B, "\uD83D\uDC8B", R.drawable.emoji_1f48b));
        emojiMap.put("\uD83D\uDD2B", new DrawableItem(0x1F52B, "\uD83D\uDD2B", R.drawable.emoji_1f52b));
        emojiMap.put("\u26BD", new DrawableItem(0x26BD, "\u26BD", R.drawable.emoji_26bd));
        emojiMap.put("\u2600", new DrawableItem(0x2600, "\u2600", R.drawable.emoji_2600));
        emojiMap.put("\u2614", new DrawableItem(0x2614, "\u2614", R.drawable.emoji_2614));
        emojiMap.put("\u2615", new DrawableItem(0x2615, "\u2615", R.drawable.emoji_2615));
        emojiMap.put("\uD83C\uDFBE", new DrawableItem(0x1F3BE, "\uD83C\uDFBE", R.drawable.emoji_1f3be));
        emojiMap.put("\uD83C\uDFC0", new DrawableItem(0x1F3C0, "\uD83C\uDFC0", R.drawable.emoji_1f3c0));
        emojiMap.put("\uD83D\uDCA1", new DrawableItem(0x1F4A1, "\uD83D\uDCA1", R.drawable.emoji_1f4a1));
        emojiMap.put("\uD83D\uDCA2", new DrawableItem(0x1F4A2, "\uD83D\uDCA2", R.drawable.emoji_1f4a2));
        emojiMap.put("\uD83D\uDCA3", new DrawableItem(0x1F4A3, "\uD83D\uDCA3", R.drawable.emoji_1f4a3));
        emojiMap.put("\uD83D\uDCA4", new DrawableItem(0x1F4A4, "\uD83D\uDCA4", R.drawable.emoji_1f4a4));
        emojiMap.put("\uD83D\uDCA5", new DrawableItem(0x1F4A5, "\uD83D\uDCA5", R.drawable.emoji_1f4a5));
        emojiMap.put("\uD83D\uDCA9", new DrawableItem(0x1F4A9, "\uD83D\uDCA9", R.drawable.emoji_1f4a9));
        emojiMap.put("\uD83D\uDCAA", new DrawableItem(0x1F4AA, "\uD83D\uDCAA", R.drawable.emoji_1f4aa));
        emojiMap.put("\uD83D\uDCB0", new DrawableItem(0x1F4B0, "\uD83D\uDCB0", R.drawable.emoji_1f4b0));
        emojiMap.put("\uD83C\uDF7A", new DrawableItem(0x1F37A, "\uD83C\uDF7A", R.drawable.emoji_1f37a));
        emojiMap.put("\uD83C\uDF8A", new DrawableItem(0x1F38A, "\uD83C\uDF8A", R.drawable.emoji_1f38a));
        emojiMap.put("\uD83D\uDE4F", new DrawableItem(0x1F64F, "\uD83D\uDE4F", R.drawable.emoji_1f64f));
        emojiMap.put("\uD83C\uDF08", new DrawableItem(0x1F308, "\uD83C\uDF08", R.drawable.emoji_1f308));
        emojiMap.put("\uD83C\uDF19", new DrawableItem(0x1F319, "\uD83C\uDF19", R.drawable.emoji_1f319));
        emojiMap.put("\uD83C\uDF81", new DrawableItem(0x1F381, "\uD83C\uDF81", R.drawable.emoji_1f381));
        emojiMap.put("\uD83C\uDF82", new DrawableItem(0x1F382, "\uD83C\uDF82", R.drawable.emoji_1f382));
        emojiMap.put("\uD83C\uDF89", new DrawableItem(0x1F389, "\uD83C\uDF89", R.drawable.emoji_1f389));
        emojiMap.put("\uD83D\uDC36", new DrawableItem(0x1F436, "\uD83D\uDC36", R.drawable.emoji_1f436));
        emojiMap.put("\uD83D\uDC37", new DrawableItem(0x1F437, "\uD83D\uDC37", R.drawable.emoji_1f437));

        // List entries carry the same code point, string and drawable as the map entries above, in
        // the order they are meant to be shown.
        emojiList.add(new DrawableItem(0x1F600, "\uD83D\uDE00", R.drawable.emoji_1f600));
        emojiList.add(new DrawableItem(0x1F601, "\uD83D\uDE01", R.drawable.emoji_1f601));
        emojiList.add(new DrawableItem(0x1F602, "\uD83D\uDE02", R.drawable.emoji_1f602));
        emojiList.add(new DrawableItem(0x1F603, "\uD83D\uDE03", R.drawable.emoji_1f603));
        emojiList.add(new DrawableItem(0x1F604, "\uD83D\uDE04", R.drawable.emoji_1f604));
        emojiList.add(new DrawableItem(0x1F605, "\uD83D\uDE05", R.drawable.emoji_1f605));
        emojiList.add(new DrawableItem(0x1F606, "\uD83D\uDE06", R.drawable.emoji_1f606));
        emojiList.add(new DrawableItem(0x1F607, "\uD83D\uDE07", R.drawable.emoji_1f607));
        emojiList.add(new DrawableItem(0x1F609, "\uD83D\uDE09", R.drawable.emoji_1f609));
        emojiList.add(new DrawableItem(0x1F60A, "\uD83D\uDE0A", R.drawable.emoji_1f60a));
        emojiList.add(new DrawableItem(0x1F60B, "\uD83D\uDE0B", R.drawable.emoji_1f60b));
        emojiList.add(new DrawableItem(0x1F60C, "\uD83D\uDE0C", R.drawable.emoji_1f60c));
        emojiList.add(new DrawableItem(0x1F60D, "\uD83D\uDE0D", R.drawable.emoji_1f60d));
        emojiList.add(new DrawableItem(0x1F60E, "\uD83D\uDE0E", R.drawable.emoji_1f60e));
        emojiList.add(new DrawableItem(0x1F60F, "\uD83D\uDE0F", R.drawable.emoji_1f60f));
        emojiList.add(new DrawableItem(0x1F610, "\uD83D\uDE10", R.drawable.emoji_1f610));
        emojiList.add(new DrawableItem(0x1F611, "\uD83D\uDE11", R.drawable.emoji_1f611));
        emojiList.add(new DrawableItem(0x1F612, "\uD83D\uDE12", R.drawable.emoji_1f612));
        emojiList.add(new DrawableItem(0x1F613, "\uD83D\uDE13", R.drawable.emoji_1f613));
        emojiList.add(new DrawableItem(0x1F614, "\uD83D\uDE14", R.drawable.emoji_1f614));
        emojiList.add(new DrawableItem(0x1F615, "\uD83D\uDE15", R.drawable.emoji_1f615));
        emojiList.add(new DrawableItem(0x1F616, "\uD83D\uDE16", R.drawable.emoji_1f616));
        emojiList.add(new DrawableItem(0x1F617, "\uD83D\uDE17", R.drawable.emoji_1f617));
        emojiList.add(new DrawableItem(0x1F618, "\uD83D\uDE18", R.drawable.emoji_1f618));
        emojiList.add(new DrawableItem(0x1F619, "\uD83D\uDE19", R.drawable.emoji_1f619));
        emojiList.add(new DrawableItem(0x1F61A, "\uD83D\uDE1A", R.drawable.emoji_1f61a));
        emojiList.add(new DrawableItem(0x1F61B, "\uD83D\uDE1B", R.drawable.emoji_1f61b));
        emojiList.add(new DrawableItem(0x1F61C, "\uD83D\uDE1C", R.drawable.emoji_1f61c));
        emojiList.add(new DrawableItem(0x1F61D, "\uD83D\uDE1D", R.drawable.emoji_1f61d));
        emojiList.add(new DrawableItem(0x1F61E, "\uD83D\uDE1E", R.drawable.emoji_1f61e));
        emojiList.add(new DrawableItem(0x1F61F, "\uD83D\uDE1F", R.drawable.emoji_1f61f));
        emojiList.add(new DrawableItem(0x1F620, "\uD83D\uDE20", R.drawable.emoji_1f620));
        emojiList.add(new DrawableItem(0x1F621, "\uD83D\uDE21", R.drawable.emoji_1f621));
        emojiList.add(new DrawableItem(0x1F622, "\uD83D\uDE22", R.drawable.emoji_1f622));
        emojiList.add(new DrawableItem(0x1F623, "\uD83D\uDE23", R.drawable.emoji_1f623));
        emojiList.add(new DrawableItem(0x1F624, "\uD83D\uDE24", R.drawable.emoji_1f624));
        emojiList.add(new DrawableItem(0x1F625, "\uD83D\uDE25", R.drawable.emoji_1f625));
        emojiList.add(new DrawableItem(0x1F627, "\uD83D\uDE27", R.drawable.emoji_1f627));
        emojiList.add(new DrawableItem(0x1F628, "\uD83D\uDE28", R.drawable.emoji_1f628));
        emojiList.add(new DrawableItem(0x1F629, "\uD83D\uDE29", R.drawable.emoji_1f629));
        emojiList.add(new DrawableItem(0x1F62A, "\uD83D\uDE2A", R.drawable.emoji_1f62a));
        emojiList.add(new DrawableItem(0x1F62B, "\uD83D\uDE2B", R.drawable.emoji_1f62b));
        emojiList.add(new DrawableItem(0x1F62C, "\uD83D\uDE2C", R.drawable.emoji_1f62c));
        emojiList.add(new DrawableItem(0x1F62D, "\uD83D\uDE2D", R.drawable.emoji_1f62d));
        emojiList.add(new DrawableItem(0x1F62E, "\uD83D\uDE2E", R.drawable.emoji_1f62e));
        emojiList.add(new DrawableItem(0x1F62F, "\uD83D\uDE2F", R.drawable.emoji_1f62f));
        emojiList.add(new DrawableItem(0x1F630, "\uD83D\uDE30", R.drawable.emoji_1f630));
        emojiList.add(new DrawableItem(0x1F631, "\uD83D\uDE31", R.drawable.emoji_1f631));
        emojiList.add(new DrawableItem(0x1F632, "\uD83D\uDE32", R.drawable.emoji_1f632));
        emojiList.add(new DrawableItem(0x1F633, "\uD83D\uDE33", R.drawable.emoji_1f633));
        emojiList.add(new DrawableItem(0x1F634, "\uD83D\uDE34", R.drawable.emoji_1f634));
        emojiList.add(new DrawableItem(0x1F635, "\uD83D\uDE35", R.drawable.emoji_1f635));
        emojiList.add(new DrawableItem(0x1F636, "\uD83D\uDE36", R.drawable.emoji_1f636));
        emojiList.add(new DrawableItem(0x1F637, "\uD83D\uDE37", R.drawable.emoji_1f637));
        emojiList.add(new DrawableItem(0x263A, "\u263A", R.drawable.emoji_263a));
        emojiList.add(new DrawableItem(0x1F47F, "\uD83D\uDC7F", R.drawable.emoji_1f47f));
        emojiList.add(new DrawableItem(0x1F608, "\uD83D\uDE08", R.drawable.emoji_1f608));
        emojiList.add(new DrawableItem(0x1F648, "\uD83D\uDE48", R.drawable.emoji_1f648));
        emojiList.add(new DrawableItem(0x1F649, "\uD83D\uDE49", R.drawable.emoji_1f649));
        emojiList.add(new DrawableItem(0x1F64A, "\uD83D\uDE4A", R.drawable.emoji_1f64a));
        emojiList.add(new DrawableItem(0x2764, "\u2764", R.drawable.emoji_2764));
        emojiList.add(new DrawableItem(0x1F494, "\uD83D\uDC94", R.drawable.emoji_1f494));
        emojiList.add(new DrawableItem(0x261D, "\u261D", R.drawable.emoji_261d));
        emojiList.add(new DrawableItem(0x270A, "\u270A", R.drawable.emoji_270a));
        emojiList.add(new DrawableItem(0x270B, "\u270B", R.drawable.emoji_270b));
        emojiList.add(new DrawableItem(0x270C, "\u270C", R.drawable.emoji_270c));
        emojiList.add(new DrawableItem(0x1F44A, "\uD83D\uDC4A", R.drawable.emoji_1f44a));
        emojiList.add(new DrawableItem(0x1F44B, "\uD83D\uDC4B", R.drawable.emoji_1f44b));
        emojiList.add(new DrawableItem(0x1F44C, "\uD83D\uDC4C", R.drawable.emoji_1f44c));
        emojiList.add(new DrawableItem(0x1F44D, "\uD83D\uDC4D", R.drawable.emoji_1f44d));
        emojiList.add(new DrawableItem(0x1F44E, "\uD83D\uDC4E", R.drawable.emoji_1f44e));
        emojiList.add(new DrawableItem(0x1F44F, "\uD83D\uDC4F", R.drawable.emoji_1f44f));
        emojiList.add(new DrawableItem(0x1F47B, "\uD83D\uDC7B", R.drawable.emoji_1f47b));
        emojiList.add(new DrawableItem(0x1F48A, "\uD83D\uDC8A", R.drawable.emoji_1f48a));
        emojiList.add(new DrawableItem(0x1F48B, "\uD83D\uDC8B", R.drawable.emoji_1f48b));
        emojiList.add(new DrawableItem(0x1F52B, "\uD83D\uDD2B", R.drawable.emoji_1f52b));
        emojiList.add(new DrawableItem(0x26BD, "\u26BD", R.drawable.emoji_26bd));
        emojiList.add(new DrawableItem(0x2600, "\u2600", R.drawable.emoji_2600));
        emojiList.add(new DrawableItem(0x2614, "\u2614", R.drawable.emoji_2614));
        emojiList.add(new DrawableItem(0x2615, "\u2615", R.drawable.emoji_2615));
        emojiList.add(new DrawableItem(0x1F3BE, "\uD83C\uDFBE", R.drawable.emoji_1f3be));
        emojiList.add(new DrawableItem(0x1F3C0, "\uD83C\uDFC0", R.drawable.emoji_1f3c0));
        emojiList.add(new DrawableItem(0x1F4A1, "\uD83D\uDCA1", R.drawable.emoji_1f4a1));
        emojiList.add(new DrawableItem(0x1F4A2, "\uD83D\uDCA2", R.drawable.emoji_1f4a2));
        emojiList.add(new DrawableItem(0x1F4A3, "\uD83D\uDCA3", R.drawable.emoji_1f4a3));
        emojiList.add(new DrawableItem(0x1F4A4, "\uD83D\uDCA4", R.drawable.emoji_1f4a4));
        emojiList.add(new DrawableItem(0x1F4A5, "\uD83D\uDCA5", R.drawable.emoji_1f4a5));
        emojiList.add(new DrawableItem(0x1F4A9, "\uD83D\uDCA9", R.drawable.emoji_1f4a9));
        emojiList.add(new DrawableItem(0x1F4AA, "\uD83D\uDCAA", R.drawable.emoji_1f4aa));
        emojiList.add(new DrawableItem(0x1F4B0, "\uD83D\uDCB0", R.drawable.emoji_1f4b0));
        emojiList.add(new DrawableItem(0x1F37A, "\uD83C\uDF7A", R.drawable.emoji_1f37a));
        emojiList.add(new DrawableItem(0x1F38A, "\uD83C\uDF8A", R.drawable.emoji_1f38a));
        emojiList.add(new DrawableItem(0x1F64F, "\uD83D\uDE4F", R.drawable.emoji_1f64f));
        emojiList.add(new DrawableItem(0x1F308, "\uD83C\uDF08", R.drawable.emoji_1f308));
        emojiList.add(new DrawableItem(0x1F319, "\uD83C\uDF19", R.drawable.emoji_1f319));
        emojiList.add(new DrawableItem(0x1F381, "\uD83C\uDF81", R.drawable.emoji_1f381));
        emojiList.add(new DrawableItem(0x1F382, "\uD83C\uDF82", R.drawable.emoji_1f382));
        emojiList.add(new DrawableItem(0x1F389, "\uD83C\uDF89", R.drawable.emoji_1f389));
        emojiList.add(new DrawableItem(0x1F436, "\uD83D\uDC36", R.drawable.emoji_1f436));
        emojiList.add(new DrawableItem(0x1F437, "\uD83D\uDC37", R.drawable.emoji_1f437));
    }

    /**
     * Returns a new spannable copy of message in which every matched, known emoji is covered by an
     * image span. Matches with no map entry, for example a code point inside the regex range that
     * has no drawable, stay as plain text. An empty message yields an empty result with no spans.
     */
    public SpannableString emojify(String message, Context context) {
        System.currentTimeMillis();
        // Spans are set on this copy, so the caller's String is never altered.
        SpannableString res = new SpannableString(message);
        Matcher m = emojiPattern.matcher(message);
        while (m.find()) {
            String key = m.group(0);
            // Map lookup by the exact matched text; a null result means the code point is in range
            // but has no drawable entry here.
            DrawableItem spItem = (DrawableItem) emojiMap.get(key);
            if (spItem != null) {
                // A fresh ImageSpan per occurrence, because a span object can be attached at only
                // one range of a spannable.
                ImageSpan image = new ImageSpan(context, spItem.getDrawableRes(), ImageSpan.ALIGN_BOTTOM);
                // The span covers the whole match, two chars for a surrogate pair, so the image
                // replaces both halves together. Exclusive-exclusive means text typed right before
                // or after it is not pulled into the image.
                res.setSpan(image, m.start(), m.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return res;
    }

    /**
     * Same scan as emojify, but it attaches the image spans directly to the given Editable, for
     * text already in an editor. Calling it twice on the same text adds a second span at each
     * range, because nothing checks for existing spans.
     */
    public void emojifyInPlace(Editable message, Context context) {
        // The matcher reads the Editable as a CharSequence. Setting spans does not change its
        // characters, so the match offsets stay valid while the loop adds spans.
        Matcher m = emojiPattern.matcher(message);
        while (m.find()) {
            String key = m.group(0);
            DrawableItem spItem = (DrawableItem) emojiMap.get(key);
            if (spItem != null) {
                // The Editable is modified as the loop runs, so the caller sees the images without
                // swapping in a new text object.
                message.setSpan(new ImageSpan(context, spItem.getDrawableRes(), ImageSpan.ALIGN_BOTTOM),
                        m.start(),
                        m.end(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
    }

    /**
     * Wraps text in a new SpannableString and attaches span over its full length. buffer is a
     * small selector from 0 to 3, not an Android flag value, and it picks how the span treats text
     * later inserted at its edges.
     */
    private static SpannableString applySpan(String text, Object span, int buffer) {
        SpannableString str = new SpannableString(text);
        // 0 keeps both edges closed. 1 lets text typed at the end join the span. 2 lets text typed
        // at the start join. 3 lets both join. For example, with 1 and "abc", a char appended
        // after 'c' takes on the span.
        switch (buffer) {
            case 0:
                str.setSpan(span, 0, str.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                break;
            case 1:
                str.setSpan(span, 0, str.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                break;
            case 2:
                str.setSpan(span, 0, str.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                break;
            case 3:
                str.setSpan(span, 0, str.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                break;
            // Any other value returns the text with no span at all. Passing
            // Spanned.SPAN_EXCLUSIVE_EXCLUSIVE (33) lands here, so the text comes back uncoloured.
            default:
                break;
        }
        return str;
    }

    /**
     * Colours the whole message with the given ARGB int. style goes through applySpan's 0-to-3
     * selector, unlike appendLink, whose style is used as raw span flags.
     */
    public static SpannableString foregroundText(String message, int color, int style) {
        return applySpan(message, new ForegroundColorSpan(color), style);
    }

    /**
     * Appends text to the end of textView as a single LinkSpan built from defaultColor, intent and
     * context. style is passed to setSpan unchanged, so it must be a valid Spanned flag
     * combination.
     */
    public static void appendLink(Context context, String text, TextView textView, int defaultColor,
                                  int style, Intent intent) {
        SpannableString link = new SpannableString(text);

        // The span covers the whole text from 0 to its length. Because it sits on the new
        // SpannableString, not the TextView, earlier content of the view keeps its own spans.
        LinkSpan llink = new LinkSpan(defaultColor, intent, context);
        link.setSpan(llink, 0, text.length(), style);
        textView.append(link);
        // LinkMovementMethod is what lets a TextView hand taps to clickable spans in its text.
        // Without it the appended link would only be styled text. Setting it again on each call is
        // harmless because it is a shared instance.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Encodes each UTF-16 char as four hex digits, joined by "--".
     * A null input is treated as empty.
     */
    public static String toHexEscape(String s) {
        if (s == null) {
            s = "";
        }
        // 1000 is only the starting capacity. The buffer grows past it for strings longer than
        // about 166 chars, since each char takes six output chars at most.
        StringBuffer sb = new StringBuffer(1000);
        sb.setLength(0);
        char symhex;
        char lchar;
        char mchar;
        int i;
        // Works per UTF-16 char, not per code point. 0x1F600 therefore becomes two groups,
        // "d83d--de00".
        for (i = 0; i < s.length(); i++) {
            symhex = s.charAt(i);
            // double dash between encoded chars
            if (i != 0) {
                sb.append("--");
            }
            // Splits the 16-bit char into its high and low byte. Each byte is 0 to 255, so
            // Integer.toHexString gives one or two lowercase digits.
            mchar = (char) (symhex >>> 8);
            lchar = (char) (symhex & 0x00FF);
            String mstr = Integer.toHexString(mchar);
            if (mstr.length() == 1) {
                sb.append("0");
            }
            sb.append(mstr);
            mstr = Integer.toHexString(lchar);
            if (mstr.length() == 1) {
                sb.append("0");
            }
            sb.append(mstr);
        }
        // Result length is 4n plus 2(n−1) for n chars. An empty or null input returns an empty
        // string.
        return new String(sb);
    }

    /**
     * Removes every CR and LF on its own, so "a\r\nb", "a\nb" and "a\rb" all become "ab". Nothing
     * is put in their place, so words on either side of a break are joined.
     */
    public static String stripLineBreaks(String text) {
        // The pattern is compiled on each call instead of being held in a field like emojiPattern.
        return Pattern.compile("\r|\n").matcher(text).replaceAll("");
    }

}
