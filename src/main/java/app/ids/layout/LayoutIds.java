/*
 * Holds integer identifiers in public static fields, one per letter-suffixed name, in lowercase
 * and uppercase series.
 */
package app.ids.layout;

public abstract class LayoutIds {
    /**
     * refUpperA through refUpperG continue straight on from refZ, from 2131427371 to 2131427377.
     */
    public static int refUpperA = 2131427371;
    public static int refUpperB = 2131427372;
    public static int refUpperC = 2131427373;
    public static int refUpperD = 2131427374;
    public static int refUpperE = 2131427375;
    public static int refUpperF = 2131427376;
    public static int refUpperG = 2131427377;
    /**
     * refUpperH starts a separate run at 2131428132 that rises by one per letter, up to refUpperP
     * at 2131428140.
     */
    public static int refUpperH = 2131428132;
    public static int refUpperI = 2131428133;
    public static int refUpperJ = 2131428134;
    public static int refUpperK = 2131428135;
    public static int refUpperL = 2131428136;
    public static int refUpperM = 2131428137;
    public static int refUpperN = 2131428138;
    public static int refUpperO = 2131428139;
    public static int refUpperP = 2131428140;
    /**
     * refUpperQ skips one value, 2131428142 rather than 2131428141, and then refUpperR and
     * refUpperS follow by one each.
     */
    public static int refUpperQ = 2131428142;
    public static int refUpperR = 2131428143;
    public static int refUpperS = 2131428144;
    /**
     * refA through refZ take consecutive values, 2131427345 up to 2131427370, one step per letter.
     */
    public static int refA = 2131427345;
    public static int refB = 2131427346;
    public static int refC = 2131427347;
    public static int refD = 2131427348;
    public static int refE = 2131427349;
    public static int refF = 2131427350;
    public static int refG = 2131427351;
    public static int refH = 2131427352;
    public static int refI = 2131427353;
    public static int refJ = 2131427354;
    public static int refK = 2131427355;
    public static int refL = 2131427356;
    public static int refM = 2131427357;
    public static int refN = 2131427358;
    public static int refO = 2131427359;
    public static int refP = 2131427360;
    public static int refQ = 2131427361;
    public static int refR = 2131427362;
    public static int refS = 2131427363;
    public static int refT = 2131427364;
    public static int refU = 2131427365;
    public static int refV = 2131427366;
    public static int refW = 2131427367;
    public static int refX = 2131427368;
    public static int refY = 2131427369;
    public static int refZ = 2131427370;
}
