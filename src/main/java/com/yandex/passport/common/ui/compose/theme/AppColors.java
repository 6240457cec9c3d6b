/*
 * Defines seventy fixed Compose colors, each computed once at class load by ColorKt.Color and
 * exposed through its own static getter, with the getters in no numeric order. Many fields take
 * identical arguments and so hold equal values. Each field is still separate, so changing one
 * leaves its twins as they are.
 */
package com.yandex.passport.common.ui.compose.theme;

import androidx.compose.ui.graphics.ColorKt;

public abstract class AppColors {

    /**
     * Takes the same argument as color8, color18 and color20, so all four are equal.
     */
    private static final long color1 = ColorKt.Color(4280690227L);
    /**
     * color2, color4, color6, color10, color14, color17, color19, color30 and color31 all take
     * this one argument.
     */
    private static final long color2 = ColorKt.Color(4294967295L);
    private static final long color3 = ColorKt.Color(4280887603L);
    private static final long color4 = ColorKt.Color(4294967295L);
    private static final long color5 = ColorKt.Color(4286941342L);
    private static final long color6 = ColorKt.Color(4294967295L);
    /**
     * A few fields call ColorKt.Color with an int argument instead of a long; keep the overload
     * and the argument form together when editing a value.
     */
    private static final long color7 = ColorKt.Color(615823564);
    private static final long color8 = ColorKt.Color(4280690227L);
    private static final long color9 = ColorKt.Color(4280358172L);
    private static final long color10 = ColorKt.Color(4294967295L);
    private static final long color11 = ColorKt.Color(4282528827L);
    private static final long color12 = ColorKt.Color(4292395981L);
    private static final long color13 = ColorKt.Color(4290386458L);
    private static final long color14 = ColorKt.Color(4294967295L);
    /**
     * Same argument as color51.
     */
    private static final long color15 = ColorKt.Color(4294957782L);
    private static final long color16 = ColorKt.Color(4282449922L);
    private static final long color17 = ColorKt.Color(4294967295L);
    private static final long color18 = ColorKt.Color(4280690227L);
    private static final long color19 = ColorKt.Color(4294967295L);
    private static final long color20 = ColorKt.Color(4280690227L);
    private static final long color21 = ColorKt.Color(4293190120L);
    /**
     * Shared with color56 and color59.
     */
    private static final long color22 = ColorKt.Color(4282861131L);
    /**
     * Like color7, this field and color40, color42 and color58 pass an int; every other field
     * passes a long literal.
     */
    private static final long color23 = ColorKt.Color(1119140044);
    /**
     * Shared with color57.
     */
    private static final long color24 = ColorKt.Color(4291347916L);
    /**
     * Shared with color60.
     */
    private static final long color25 = ColorKt.Color(4278190080L);
    /**
     * Shared with color62.
     */
    private static final long color26 = ColorKt.Color(4281413681L);
    private static final long color27 = ColorKt.Color(4294242544L);
    private static final long color28 = ColorKt.Color(4291282386L);
    private static final long color29 = ColorKt.Color(4292729306L);
    private static final long color30 = ColorKt.Color(4294967295L);
    private static final long color31 = ColorKt.Color(4294967295L);
    private static final long color32 = ColorKt.Color(4294439923L);
    private static final long color33 = ColorKt.Color(4294045165L);
    private static final long color34 = ColorKt.Color(4293650408L);
    /**
     * Shared with color61.
     */
    private static final long color35 = ColorKt.Color(4293255650L);
    /**
     * color38, color43, color53 and color55 repeat this argument.
     */
    private static final long color36 = ColorKt.Color(4294638335L);
    private static final long color37 = ColorKt.Color(4281347898L);
    private static final long color38 = ColorKt.Color(4294638335L);
    /**
     * color52 and color54 repeat this argument.
     */
    private static final long color39 = ColorKt.Color(4280229668L);
    private static final long color40 = ColorKt.Color(1978724607);
    private static final long color41 = ColorKt.Color(4281348148L);
    private static final long color42 = ColorKt.Color(351992575);
    private static final long color43 = ColorKt.Color(4294638335L);
    private static final long color44 = ColorKt.Color(4292264394L);
    private static final long color45 = ColorKt.Color(4282002740L);
    private static final long color46 = ColorKt.Color(4281015845L);
    private static final long color47 = ColorKt.Color(4290488497L);
    private static final long color48 = ColorKt.Color(4294948011L);
    private static final long color49 = ColorKt.Color(4285071365L);
    private static final long color50 = ColorKt.Color(4287823882L);
    private static final long color51 = ColorKt.Color(4294957782L);
    private static final long color52 = ColorKt.Color(4280229668L);
    private static final long color53 = ColorKt.Color(4294638335L);
    private static final long color54 = ColorKt.Color(4280229668L);
    private static final long color55 = ColorKt.Color(4294638335L);
    private static final long color56 = ColorKt.Color(4282861131L);
    private static final long color57 = ColorKt.Color(4291347916L);
    private static final long color58 = ColorKt.Color(620428031);
    private static final long color59 = ColorKt.Color(4282861131L);
    private static final long color60 = ColorKt.Color(4278190080L);
    private static final long color61 = ColorKt.Color(4293255650L);
    private static final long color62 = ColorKt.Color(4281413681L);
    private static final long color63 = ColorKt.Color(4284374377L);
    private static final long color64 = ColorKt.Color(4279505684L);
    private static final long color65 = ColorKt.Color(4282005818L);
    private static final long color66 = ColorKt.Color(4279111183L);
    private static final long color67 = ColorKt.Color(4280032028L);
    private static final long color68 = ColorKt.Color(4280295200L);
    private static final long color69 = ColorKt.Color(4280953386L);
    private static final long color70 = ColorKt.Color(4281676853L);

    /**
     * Equal to getColor36, getColor38, getColor43 and getColor53; every getter reads a field fixed
     * at class load, so repeated calls return the same long.
     */
    public static final long getColor55() {
        return color55;
    }

    /**
     * Equal to getColor1, getColor8 and getColor18.
     */
    public static final long getColor20() {
        return color20;
    }

    /**
     * Equal to getColor24.
     */
    public static final long getColor57() {
        return color57;
    }

    /**
     * Equal to getColor56 and getColor59.
     */
    public static final long getColor22() {
        return color22;
    }

    public static final long getColor47() {
        return color47;
    }

    public static final long getColor12() {
        return color12;
    }

    public static final long getColor45() {
        return color45;
    }

    /**
     * One of nine getters returning the same value as getColor2.
     */
    public static final long getColor10() {
        return color10;
    }

    /**
     * Backed by an int-argument field, like getColor7, getColor23, getColor40 and getColor42.
     */
    public static final long getColor58() {
        return color58;
    }

    public static final long getColor23() {
        return color23;
    }

    /**
     * Equal to getColor22 and getColor56.
     */
    public static final long getColor59() {
        return color59;
    }

    public static final long getColor24() {
        return color24;
    }

    /**
     * Equal to getColor36, getColor43, getColor53 and getColor55.
     */
    public static final long getColor38() {
        return color38;
    }

    public static final long getColor3() {
        return color3;
    }

    public static final long getColor36() {
        return color36;
    }

    public static final long getColor1() {
        return color1;
    }

    /**
     * Equal to getColor25.
     */
    public static final long getColor60() {
        return color60;
    }

    public static final long getColor25() {
        return color25;
    }

    public static final long getColor42() {
        return color42;
    }

    public static final long getColor7() {
        return color7;
    }

    public static final long getColor40() {
        return color40;
    }

    public static final long getColor5() {
        return color5;
    }

    public static final long getColor65() {
        return color65;
    }

    /**
     * Equal to getColor31 and the other getters sharing color2's argument.
     */
    public static final long getColor30() {
        return color30;
    }

    public static final long getColor68() {
        return color68;
    }

    public static final long getColor69() {
        return color69;
    }

    /**
     * Equal to getColor39 and getColor54.
     */
    public static final long getColor52() {
        return color52;
    }

    public static final long getColor34() {
        return color34;
    }

    public static final long getColor17() {
        return color17;
    }

    public static final long getColor70() {
        return color70;
    }

    public static final long getColor50() {
        return color50;
    }

    /**
     * Equal to getColor61.
     */
    public static final long getColor35() {
        return color35;
    }

    /**
     * Equal to getColor51.
     */
    public static final long getColor15() {
        return color15;
    }

    public static final long getColor33() {
        return color33;
    }

    public static final long getColor48() {
        return color48;
    }

    public static final long getColor67() {
        return color67;
    }

    public static final long getColor13() {
        return color13;
    }

    public static final long getColor32() {
        return color32;
    }

    /**
     * Equal to getColor26.
     */
    public static final long getColor62() {
        return color62;
    }

    public static final long getColor66() {
        return color66;
    }

    public static final long getColor27() {
        return color27;
    }

    public static final long getColor31() {
        return color31;
    }

    public static final long getColor63() {
        return color63;
    }

    /**
     * Equal to getColor39 and getColor52.
     */
    public static final long getColor54() {
        return color54;
    }

    public static final long getColor28() {
        return color28;
    }

    public static final long getColor64() {
        return color64;
    }

    public static final long getColor61() {
        return color61;
    }

    public static final long getColor29() {
        return color29;
    }

    public static final long getColor26() {
        return color26;
    }

    public static final long getColor19() {
        return color19;
    }

    /**
     * Equal to getColor36, getColor38, getColor43 and getColor55.
     */
    public static final long getColor53() {
        return color53;
    }

    public static final long getColor56() {
        return color56;
    }

    /**
     * Equal to getColor1, getColor8 and getColor20.
     */
    public static final long getColor18() {
        return color18;
    }

    public static final long getColor21() {
        return color21;
    }

    public static final long getColor51() {
        return color51;
    }

    public static final long getColor46() {
        return color46;
    }

    public static final long getColor16() {
        return color16;
    }

    public static final long getColor11() {
        return color11;
    }

    public static final long getColor49() {
        return color49;
    }

    public static final long getColor44() {
        return color44;
    }

    public static final long getColor14() {
        return color14;
    }

    public static final long getColor9() {
        return color9;
    }

    public static final long getColor39() {
        return color39;
    }

    public static final long getColor4() {
        return color4;
    }

    public static final long getColor37() {
        return color37;
    }

    public static final long getColor2() {
        return color2;
    }

    public static final long getColor43() {
        return color43;
    }

    /**
     * Equal to getColor1, getColor18 and getColor20.
     */
    public static final long getColor8() {
        return color8;
    }

    public static final long getColor41() {
        return color41;
    }

    /**
     * Equal to getColor2 and the other seven getters whose fields share its argument.
     */
    public static final long getColor6() {
        return color6;
    }
}
