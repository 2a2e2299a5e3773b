package app.listener;

import android.os.Build;

import ft.core.IPYTool;

import dalnemex.android.tool.HanziToPinyin;
import dalnemex.android.tool.HanziToPinyinOld;

public class PinyinTool implements IPYTool {

    @Override
    public String[] toPY(String string) {
        // API 18 and later use HanziToPinyin; older versions fall back to HanziToPinyinOld.
        if(android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2){
            return HanziToPinyin.getInstance().transForAllAndSimple(string);
        }else{
            return HanziToPinyinOld.getInstance().transForAllAndSimple(string);
        }
    }
}
