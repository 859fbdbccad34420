/*
 * Holds sixteen array resource ids from R in private static fields. The class has no methods, so
 * nothing outside it reads these values. The numeric suffixes in the field names do not follow the
 * order of declaration.
 */
package app.main;

public final class ArrayResIds {
    private static int arrayResId1 = R.array.num;
    private static int arrayResId4 = R.array.supecialphone;
    private static int arrayResId9 = R.array.scanlevel;
    private static int arrayResId11 = R.array.onfocus;
    private static int arrayResId16 = R.array.numberphongdoi;
    private static int arrayResId15 = R.array.numberkieu31;
    private static int arrayResId6 = R.array.reply_auto;
    private static int arrayResId8 = R.array.reply_auto_ex;
    private static int arrayResId3 = R.array.numdayex;
    private static int arrayResId7 = R.array.special_char;
    private static int arrayResId12 = R.array.numbertuphongdoi;
    private static int arrayResId2 = R.array.numdaynew;
    private static int arrayResId14 = R.array.numberkieu1;
    private static int arrayResId5 = R.array.reply_former;
    private static int arrayResId10 = R.array.capdoquet;
    private static int arrayResId13 = R.array.numberkieu2;
}
