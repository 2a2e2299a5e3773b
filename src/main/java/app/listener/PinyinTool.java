package app.listener;

import android.os.Build;

import ft.core.IPYTool;

import dalnemex.android.tool.HanziToPinyin;

public class PinyinTool implements IPYTool {

    @Override
    public String[] toPY(String string) {
        // Both branches use HanziToPinyin, which also serves the older API levels.
        if(android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2){
            return HanziToPinyin.getInstance().transForAllAndSimple(string);
        }else{
            return HanziToPinyin.getInstance().transForAllAndSimple(string);
        }
    }
}
