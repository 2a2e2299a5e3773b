package dalnemex.android.tool;

/**
 * One piece of a transliterated name: the pinyin of a Chinese character, or a run of other text.
 */
public class PinyinToken {

    public final String pinyin;

    public PinyinToken(String pinyin) {
        this.pinyin = pinyin;
    }
}
