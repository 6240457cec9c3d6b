/*
 * Builds a fixed table of Compose colors once, during class initialization, and hands them out
 * through one shared instance. Each private static final field passes a 32-bit ARGB number to
 * ColorKt.Color, and its name spells that number in hex, so colorFF3B82F6 is built from
 * 4,282,090,230. Many fields form fourteen-step tonal runs from a near-white tint to a near-black
 * shade, or alpha ramps that repeat one RGB at rising opacity. Some sets are repeated under Second
 * to Fifth suffixes with identical literals. Public getters each return a single field, and the
 * mark getters at the end choose among those fields by theme and role.
 */
package app.design.compose;

import androidx.compose.ui.graphics.ColorKt;


// Color constants; each field name carries the color's ARGB value in hex.
public final class ColorPalette {
    /**
     * The constructor is private, so code outside the class reaches the getters only through this
     * field. Java runs static initializers in textual order, so this object exists before any
     * color field below is computed. That order is harmless only because the constructor reads no
     * field. A constructor that cached a color would see the default 0 instead of the value
     * assigned further down.
     */
    public static final ColorPalette instance = new ColorPalette();

    /**
     * Each field calls ColorKt.Color once, during class initialization. A method result is not a
     * compile-time constant, so callers never get the value inlined and always read it from here.
     * Worked value: 0xFF000000 is 255 × 16,777,216 = 4,278,190,080, which is alpha FF with red,
     * green and blue at zero, so opaque black. The long that is stored is the Compose color built
     * from that ARGB number. Pass it back to Compose as a color rather than comparing it with the
     * raw literal.
     */
    private static final long colorBlack = ColorKt.Color(4278190080L);
    /**
     * 4,294,967,295 is 0xFFFFFFFF, with every channel, alpha included, at 255. The value is above
     * Integer.MAX_VALUE (2,147,483,647), so it needs the L suffix and calls the Long overload of
     * ColorKt.Color. Without the suffix the literal would not compile.
     */
    private static final long colorWhite = ColorKt.Color(4294967295L);
    /**
     * An opaque gray ramp runs from here down to colorFF141417, and each step is darker than the
     * one before. Worked check for this first step: F3, F4 and F5 are 243, 244 and 245. The RGB
     * part is 243 × 65,536 + 244 × 256 + 245 = 15,987,957. Adding 4,278,190,080 for alpha FF gives
     * 4,294,178,037. The same sum, alpha byte × 16,777,216 plus the RGB part, rebuilds a literal
     * from its field name, and it is the quickest way to check an edited entry.
     */
    private static final long colorFFF3F4F5 = ColorKt.Color(4294178037L);
    private static final long colorFFEDEFF0 = ColorKt.Color(4293783536L);
    private static final long colorFFE7E9ED = ColorKt.Color(4293388781L);
    private static final long colorFFE1E3E7 = ColorKt.Color(4292994023L);
    private static final long colorFFDADCE1 = ColorKt.Color(4292533473L);
    private static final long colorFFD2D4DA = ColorKt.Color(4292007130L);
    private static final long colorFFCBCED5 = ColorKt.Color(4291546837L);
    private static final long colorFFC3C5CE = ColorKt.Color(4291020238L);
    private static final long colorFFBDBFC8 = ColorKt.Color(4290625480L);
    /**
     * The gray that the alpha ramp just below and mark 10's light palette both use. Its RGB part
     * is 181 × 65,536 + 183 × 256 + 192 = 11,909,056, so the opaque literal is 4,278,190,080 +
     * 11,909,056 = 4,290,099,136.
     */
    private static final long colorFFB5B7C0 = ColorKt.Color(4290099136L);
    private static final long colorFFA7A9B3 = ColorKt.Color(4289178035L);
    private static final long colorFF9799A3 = ColorKt.Color(4288125347L);
    private static final long colorFF878994 = ColorKt.Color(4287072660L);
    private static final long colorFF797B85 = ColorKt.Color(4286151557L);
    private static final long colorFF6B6C77 = ColorKt.Color(4285230199L);
    private static final long colorFF5D5D67 = ColorKt.Color(4284308839L);
    private static final long colorFF505059 = ColorKt.Color(4283453529L);
    private static final long colorFF42424B = ColorKt.Color(4282532427L);
    private static final long colorFF34343C = ColorKt.Color(4281611324L);
    private static final long colorFF242429 = ColorKt.Color(4280558633L);
    /**
     * The darkest opaque gray of the ramp. 0x141417 is 20 × 65,536 + 20 × 256 + 23 = 1,315,863,
     * and adding 4,278,190,080 gives 4,279,505,943. Red and green are equal while blue is slightly
     * higher, the same shape as the other grays in this ramp.
     */
    private static final long colorFF141417 = ColorKt.Color(4279505943L);
    /**
     * One RGB, B5B7C0, repeated while only alpha changes: 0D, 1A, 26, 33, 40, 4D, 66, 80, 99, B3,
     * CC and E6. As fractions of 255 these come to about 5, 10, 15, 20, 25, 30, 40, 50, 60, 70, 80
     * and 90 percent opacity. Worked value for this first step: 0x0D is 13, and 13 × 16,777,216 =
     * 218,103,808. Adding B5B7C0's 11,909,056 gives 230,012,864.
     */
    private static final long color0DB5B7C0 = ColorKt.Color(230012864);
    private static final long color1AB5B7C0 = ColorKt.Color(448116672);
    private static final long color26B5B7C0 = ColorKt.Color(649443264);
    private static final long color33B5B7C0 = ColorKt.Color(867547072);
    private static final long color40B5B7C0 = ColorKt.Color(1085650880);
    private static final long color4DB5B7C0 = ColorKt.Color(1303754688);
    private static final long color66B5B7C0 = ColorKt.Color(1723185088);
    /**
     * From alpha 0x80 upward the ARGB value is at least 2,147,483,648, which is past
     * Integer.MAX_VALUE. These literals therefore carry L and call the Long overload of
     * ColorKt.Color instead of the Int one. Here 128 × 16,777,216 = 2,147,483,648, plus
     * 11,909,056, gives 2,159,392,704. Both overloads read the argument as 32-bit ARGB, so the
     * suffix chooses which overload runs, not which color comes out. Dropping the suffix would
     * stop the literal from compiling.
     */
    private static final long color80B5B7C0 = ColorKt.Color(2159392704L);
    private static final long color99B5B7C0 = ColorKt.Color(2578823104L);
    private static final long colorB3B5B7C0 = ColorKt.Color(3015030720L);
    private static final long colorCCB5B7C0 = ColorKt.Color(3434461120L);
    private static final long colorE6B5B7C0 = ColorKt.Color(3870668736L);
    /**
     * Three opacity steps, 0x33, 0x4D and 0x66, over a mid gray. 0x9799A3 is 151 × 65,536 + 153 ×
     * 256 + 163 = 9,935,267. At 0x33 the literal is 855,638,016 + 9,935,267 = 865,573,283. All
     * three are below 2^31, so they stay int literals.
     */
    private static final long color339799A3 = ColorKt.Color(865573283);
    private static final long color4D9799A3 = ColorKt.Color(1301780899);
    private static final long color669799A3 = ColorKt.Color(1721211299);
    /**
     * Three dark grays that are mostly opaque: 42424B at CC (80 percent), 34343C at D9 (about 85
     * percent) and 28282E at E6 (about 90 percent). Worked value for the middle one: 0x34343C is
     * 3,421,244, and 0xD9 is 217, with 217 × 16,777,216 = 3,640,655,872. The sum is 3,644,077,116.
     * All three need L because their alpha is above 0x7F.
     */
    private static final long colorCC42424B = ColorKt.Color(3426894411L);
    private static final long colorD934343C = ColorKt.Color(3644077116L);
    private static final long colorE628282E = ColorKt.Color(3861391406L);
    /**
     * Color(0) has every channel at zero, so it is transparent black. Its value differs from
     * color00FFFFFF, which is transparent white at 16,777,215. Neither one paints anything on its
     * own, but an equality check still tells them apart.
     */
    private static final long color00000000 = ColorKt.Color(0);
    /**
     * An alpha ramp over pure black: 0D, 1A, 33, 4D, 66, 80, 99, B3, CC and E6. Because the RGB
     * part is zero, each literal is simply alpha × 16,777,216. For example, 0x1A is 26, and 26 ×
     * 16,777,216 = 436,207,616. Unlike the B5B7C0 ramp, this one has no 26 or 40 step.
     */
    private static final long color0D000000 = ColorKt.Color(218103808);
    private static final long color1A000000 = ColorKt.Color(436207616);
    private static final long color33000000 = ColorKt.Color(855638016);
    private static final long color4D000000 = ColorKt.Color(1291845632);
    private static final long color66000000 = ColorKt.Color(1711276032);
    /**
     * 2,147,483,648 is exactly 2^31, one more than Integer.MAX_VALUE. It is the smallest literal
     * in the black ramp that has to carry L.
     */
    private static final long color80000000 = ColorKt.Color(2147483648L);
    private static final long color99000000 = ColorKt.Color(2566914048L);
    private static final long colorB3000000 = ColorKt.Color(3003121664L);
    private static final long colorCC000000 = ColorKt.Color(3422552064L);
    /**
     * 0xE6 is 230, and 230 × 16,777,216 = 3,858,759,680, which is black at about 90 percent
     * opacity. It is the most opaque step of this ramp, and there is no separate FF entry here
     * because colorBlack already holds it.
     */
    private static final long colorE6000000 = ColorKt.Color(3858759680L);
    /**
     * An alpha ramp over pure white with the same steps as the black ramp, starting from fully
     * transparent. 0x00FFFFFF is 16,777,215, which is 2^24 − 1. Each later step adds alpha ×
     * 16,777,216. For example, at 0x33 the literal is 855,638,016 + 16,777,215 = 872,415,231.
     */
    private static final long color00FFFFFF = ColorKt.Color(16777215);
    private static final long color0DFFFFFF = ColorKt.Color(234881023);
    private static final long color1AFFFFFF = ColorKt.Color(452984831);
    private static final long color33FFFFFF = ColorKt.Color(872415231);
    private static final long color4DFFFFFF = ColorKt.Color(1308622847);
    private static final long color66FFFFFF = ColorKt.Color(1728053247);
    /**
     * White at alpha 0x80 is 2,147,483,648 + 16,777,215 = 2,164,260,863. This is the first white
     * step beyond the int range, which is why the L suffix starts here.
     */
    private static final long color80FFFFFF = ColorKt.Color(2164260863L);
    private static final long color99FFFFFF = ColorKt.Color(2583691263L);
    private static final long colorB3FFFFFF = ColorKt.Color(3019898879L);
    private static final long colorCCFFFFFF = ColorKt.Color(3439329279L);
    private static final long colorE6FFFFFF = ColorKt.Color(3875536895L);
    /**
     * A fourteen-step red run, from the tint FEF4F4 down to the shade 1F0A0A. Its eighth step,
     * EF4444, is the base that the red alpha series and mark 7 use. Worked value: 239 × 65,536 +
     * 68 × 256 + 68 = 15,680,580, and adding 4,278,190,080 gives 4,293,870,660.
     */
    private static final long colorFFFEF4F4 = ColorKt.Color(4294898932L);
    private static final long colorFFFDECEC = ColorKt.Color(4294831340L);
    private static final long colorFFFCDADA = ColorKt.Color(4294761178L);
    private static final long colorFFFAC7C7 = ColorKt.Color(4294625223L);
    private static final long colorFFF9B4B4 = ColorKt.Color(4294554804L);
    private static final long colorFFF58F8F = ColorKt.Color(4294283151L);
    private static final long colorFFF26969 = ColorKt.Color(4294076777L);
    /**
     * Mark 7's light solid is this field. Its dark solid, colorFFF26969, is the step just above
     * it: 242 × 65,536 + 105 × 256 + 105 = 15,886,697, so its literal is 4,294,076,777.
     */
    private static final long colorFFEF4444 = ColorKt.Color(4293870660L);
    private static final long colorFFC13737 = ColorKt.Color(4290852663L);
    private static final long colorFF932929 = ColorKt.Color(4287834409L);
    private static final long colorFF5F2222 = ColorKt.Color(4284424738L);
    private static final long colorFF4A1A1A = ColorKt.Color(4283046426L);
    private static final long colorFF351212 = ColorKt.Color(4281668114L);
    private static final long colorFF1F0A0A = ColorKt.Color(4280224266L);
    /**
     * A fourteen-step rose run in the same shape. Its eighth step, F43F5E, has the RGB part 244 ×
     * 65,536 + 63 × 256 + 94 = 16,007,006, so the opaque literal is 4,294,197,086. The rose alpha
     * series further down repeats that RGB part.
     */
    private static final long colorFFFEF4F5 = ColorKt.Color(4294898933L);
    private static final long colorFFFEECEF = ColorKt.Color(4294896879L);
    private static final long colorFFFDD9DF = ColorKt.Color(4294826463L);
    private static final long colorFFFCC5CF = ColorKt.Color(4294755791L);
    private static final long colorFFFBB2BF = ColorKt.Color(4294685375L);
    private static final long colorFFF88C9E = ColorKt.Color(4294479006L);
    private static final long colorFFF6657E = ColorKt.Color(4294337918L);
    private static final long colorFFF43F5E = ColorKt.Color(4294197086L);
    private static final long colorFFC5334C = ColorKt.Color(4291113804L);
    private static final long colorFF972639 = ColorKt.Color(4288095801L);
    private static final long colorFF62202B = ColorKt.Color(4284620843L);
    private static final long colorFF4C1922 = ColorKt.Color(4283177250L);
    private static final long colorFF361117 = ColorKt.Color(4281733399L);
    private static final long colorFF20090C = ColorKt.Color(4280289548L);
    /**
     * A fourteen-step pink run. Its eighth step, EC48BE, works out to 15,485,118, so the opaque
     * literal is 4,293,675,198. Mark 8 uses this field as its light solid and the F06DCB step
     * above it as its dark solid.
     */
    private static final long colorFFFEF4FB = ColorKt.Color(4294898939L);
    private static final long colorFFFDEDF8 = ColorKt.Color(4294831608L);
    private static final long colorFFFBDAF2 = ColorKt.Color(4294695666L);
    private static final long colorFFF9C8EB = ColorKt.Color(4294559979L);
    private static final long colorFFF7B6E5 = ColorKt.Color(4294424293L);
    private static final long colorFFF491D8 = ColorKt.Color(4294218200L);
    private static final long colorFFF06DCB = ColorKt.Color(4293946827L);
    private static final long colorFFEC48BE = ColorKt.Color(4293675198L);
    private static final long colorFFBF3A99 = ColorKt.Color(4290722457L);
    private static final long colorFF922C75 = ColorKt.Color(4287769717L);
    private static final long colorFF5E244E = ColorKt.Color(4284359758L);
    private static final long colorFF491B3C = ColorKt.Color(4282981180L);
    private static final long colorFF35122B = ColorKt.Color(4281668139L);
    private static final long colorFF1F0A19 = ColorKt.Color(4280224281L);
    /**
     * A fourteen-step violet run. Its eighth step, 8B5CF6, works out to 9,133,302, so the opaque
     * literal is 4,287,323,382. Mark 9 builds on this field. Its ten lightest steps reappear later
     * under Second and Third suffixes with the same literals.
     */
    private static final long colorFFF8F5FE = ColorKt.Color(4294505982L);
    private static final long colorFFF3EFFE = ColorKt.Color(4294176766L);
    private static final long colorFFE8DEFD = ColorKt.Color(4293451517L);
    private static final long colorFFDCCEFC = ColorKt.Color(4292660988L);
    private static final long colorFFD1BEFB = ColorKt.Color(4291935995L);
    private static final long colorFFB99DFA = ColorKt.Color(4290354682L);
    private static final long colorFFA27DF8 = ColorKt.Color(4288839160L);
    private static final long colorFF8B5CF6 = ColorKt.Color(4287323382L);
    private static final long colorFF724ACD = ColorKt.Color(4285680333L);
    private static final long colorFF5938A4 = ColorKt.Color(4284037284L);
    private static final long colorFF432E72 = ColorKt.Color(4282592882L);
    private static final long colorFF362360 = ColorKt.Color(4281738080L);
    private static final long colorFF251745 = ColorKt.Color(4280620869L);
    private static final long colorFF130A29 = ColorKt.Color(4279437865L);
    /**
     * A fourteen-step indigo run. Its eighth step, 6366F1, works out to 6,514,417, so the opaque
     * literal is 4,284,704,497. The indigo alpha series adds 218,103,808 to that RGB part to get
     * 224,618,225 at 0x0D.
     */
    private static final long colorFFF5F6FE = ColorKt.Color(4294309630L);
    private static final long colorFFEFF0FE = ColorKt.Color(4293914878L);
    private static final long colorFFE0E0FC = ColorKt.Color(4292927740L);
    private static final long colorFFD0D1FB = ColorKt.Color(4291875323L);
    private static final long colorFFC1C2F9 = ColorKt.Color(4290888441L);
    private static final long colorFFA1A3F7 = ColorKt.Color(4288783351L);
    private static final long colorFF8285F4 = ColorKt.Color(4286744052L);
    private static final long colorFF6366F1 = ColorKt.Color(4284704497L);
    private static final long colorFF5052C9 = ColorKt.Color(4283454153L);
    private static final long colorFF3D3FA1 = ColorKt.Color(4282204065L);
    private static final long colorFF333370 = ColorKt.Color(4281545584L);
    private static final long colorFF27275E = ColorKt.Color(4280756062L);
    private static final long colorFF191943 = ColorKt.Color(4279834947L);
    private static final long colorFF0B0C28 = ColorKt.Color(4278914088L);
    /**
     * A fourteen-step blue run. Its eighth step, 3B82F6, works out to 59 × 65,536 + 130 × 256 +
     * 246 = 3,900,150, so the opaque literal is 4,282,090,230. Later sets with Second to Fifth
     * suffixes repeat this run's ten lightest steps, but replace the four darkest, 25395B to
     * 0A111D, with 183668 to 061121.
     */
    private static final long colorFFF3F7FE = ColorKt.Color(4294178814L);
    private static final long colorFFEBF2FE = ColorKt.Color(4293653246L);
    private static final long colorFFD8E6FD = ColorKt.Color(4292404989L);
    private static final long colorFFC4D9FC = ColorKt.Color(4291090940L);
    private static final long colorFFB1CDFB = ColorKt.Color(4289842683L);
    private static final long colorFF89B4FA = ColorKt.Color(4287214842L);
    private static final long colorFF629BF8 = ColorKt.Color(4284652536L);
    /**
     * Mark 1's light solid and getColorFF3B82F6 both return this same field, so editing this
     * literal changes both at once. The Second to Fifth fields that hold the same value are
     * separate fields and would not follow the edit.
     */
    private static final long colorFF3B82F6 = ColorKt.Color(4282090230L);
    private static final long colorFF2F69C7 = ColorKt.Color(4281297351L);
    private static final long colorFF235097 = ColorKt.Color(4280504471L);
    private static final long colorFF25395B = ColorKt.Color(4280629595L);
    private static final long colorFF1C2C46 = ColorKt.Color(4280036422L);
    private static final long colorFF131F31 = ColorKt.Color(4279443249L);
    private static final long colorFF0A111D = ColorKt.Color(4278849821L);
    /**
     * A fourteen-step sky run. Its eighth step, 0EA5E9, works out to 14 × 65,536 + 165 × 256 + 233
     * = 959,977, so the opaque literal is 4,279,150,057. Mark 2 uses this field as its light base
     * and 3EB7ED, one step up, as its dark base.
     */
    private static final long colorFFF1FAFE = ColorKt.Color(4294048510L);
    private static final long colorFFE7F6FD = ColorKt.Color(4293392125L);
    private static final long colorFFCFEDFB = ColorKt.Color(4291816955L);
    private static final long colorFFB7E4F8 = ColorKt.Color(4290241784L);
    private static final long colorFF9FDBF6 = ColorKt.Color(4288666614L);
    private static final long colorFF6EC9F2 = ColorKt.Color(4285450738L);
    private static final long colorFF3EB7ED = ColorKt.Color(4282300397L);
    private static final long colorFF0EA5E9 = ColorKt.Color(4279150057L);
    private static final long colorFF0B84BA = ColorKt.Color(4278944954L);
    private static final long colorFF08638C = ColorKt.Color(4278739852L);
    private static final long colorFF103E53 = ColorKt.Color(4279254611L);
    private static final long colorFF0B2E3F = ColorKt.Color(4278922815L);
    private static final long colorFF081F2A = ColorKt.Color(4278722346L);
    private static final long colorFF030F15 = ColorKt.Color(4278390549L);
    /**
     * A fourteen-step cyan run. Its eighth step, 06B6D4, works out to 6 × 65,536 + 182 × 256 + 212
     * = 440,020, so the opaque literal is 4,278,630,100.
     */
    private static final long colorFFF0FBFD = ColorKt.Color(4293983229L);
    private static final long colorFFE6F8FB = ColorKt.Color(4293327099L);
    private static final long colorFFCDF0F6 = ColorKt.Color(4291686646L);
    private static final long colorFFB4E9F2 = ColorKt.Color(4290046450L);
    private static final long colorFF9BE2EE = ColorKt.Color(4288406254L);
    private static final long colorFF6AD3E5 = ColorKt.Color(4285191141L);
    private static final long colorFF38C5DD = ColorKt.Color(4281910749L);
    private static final long colorFF06B6D4 = ColorKt.Color(4278630100L);
    private static final long colorFF0592AA = ColorKt.Color(4278555306L);
    private static final long colorFF046D7F = ColorKt.Color(4278480255L);
    private static final long colorFF074650 = ColorKt.Color(4278666832L);
    private static final long colorFF05343C = ColorKt.Color(4278531132L);
    private static final long colorFF032228 = ColorKt.Color(4278395432L);
    private static final long colorFF021114 = ColorKt.Color(4278325524L);
    /**
     * A fourteen-step teal run. Its eighth step, 14B8A6, works out to 1,357,990, so the opaque
     * literal is 4,279,548,070. The teal alpha series gives 855,638,016 + 1,357,990 = 856,996,006
     * at 0x33.
     */
    private static final long colorFFECFAF8 = ColorKt.Color(4293720824L);
    private static final long colorFFDFF7F4 = ColorKt.Color(4292868084L);
    private static final long colorFFC9F0EC = ColorKt.Color(4291424492L);
    private static final long colorFFB2E9E3 = ColorKt.Color(4289915363L);
    private static final long colorFF9CE2DA = ColorKt.Color(4288471770L);
    private static final long colorFF6ED4C9 = ColorKt.Color(4285453513L);
    private static final long colorFF41C6B7 = ColorKt.Color(4282500791L);
    private static final long colorFF14B8A6 = ColorKt.Color(4279548070L);
    private static final long colorFF109385 = ColorKt.Color(4279276421L);
    private static final long colorFF0C6E64 = ColorKt.Color(4279004772L);
    private static final long colorFF0C453F = ColorKt.Color(4278994239L);
    private static final long colorFF09342F = ColorKt.Color(4278793263L);
    private static final long colorFF06231F = ColorKt.Color(4278592287L);
    private static final long colorFF031110 = ColorKt.Color(4278391056L);
    /**
     * A fourteen-step emerald run. Its eighth step, 10B981, works out to 16 × 65,536 + 185 × 256 +
     * 129 = 1,096,065, so the opaque literal is 4,279,286,145.
     */
    private static final long colorFFEAFAF5 = ColorKt.Color(4293589749L);
    private static final long colorFFDCF7EE = ColorKt.Color(4292671470L);
    private static final long colorFFC6F0E2 = ColorKt.Color(4291227874L);
    private static final long colorFFAFE9D6 = ColorKt.Color(4289718742L);
    private static final long colorFF98E2CA = ColorKt.Color(4288209610L);
    private static final long colorFF6BD5B1 = ColorKt.Color(4285257137L);
    private static final long colorFF3DC799 = ColorKt.Color(4282238873L);
    private static final long colorFF10B981 = ColorKt.Color(4279286145L);
    private static final long colorFF0D9467 = ColorKt.Color(4279080039L);
    private static final long colorFF0A6F4D = ColorKt.Color(4278873933L);
    private static final long colorFF134A27 = ColorKt.Color(4279454247L);
    private static final long colorFF0E381D = ColorKt.Color(4279121949L);
    private static final long colorFF092514 = ColorKt.Color(4278789396L);
    private static final long colorFF041309 = ColorKt.Color(4278457097L);
    /**
     * A fourteen-step green run. Its eighth step, 22C55E, works out to 34 × 65,536 + 197 × 256 +
     * 94 = 2,278,750, so the opaque literal is 4,280,468,830. Mark 3 uses this field as its light
     * base and 4ED17E, one step up, as its dark base.
     */
    private static final long colorFFF2FBF5 = ColorKt.Color(4294114293L);
    private static final long colorFFE9F9EF = ColorKt.Color(4293523951L);
    private static final long colorFFD3F3DF = ColorKt.Color(4292080607L);
    private static final long colorFFBDEECF = ColorKt.Color(4290637519L);
    private static final long colorFFA7E8BF = ColorKt.Color(4289194175L);
    private static final long colorFF7ADC9E = ColorKt.Color(4286241950L);
    private static final long colorFF4ED17E = ColorKt.Color(4283355518L);
    private static final long colorFF22C55E = ColorKt.Color(4280468830L);
    private static final long colorFF1B9E4B = ColorKt.Color(4280000075L);
    private static final long colorFF147638 = ColorKt.Color(4279531064L);
    private static final long colorFF0E4F26 = ColorKt.Color(4279127846L);
    /**
     * These three Second fields use the same literals as colorFF0E381D, colorFF092514 and
     * colorFF041309 in the emerald run, starting with 4,279,121,949. The green run therefore ends
     * on emerald's three darkest shades, and each pair compares equal. They are still separate
     * fields, so editing one leaves its twin unchanged.
     */
    private static final long colorFF0E381DSecond = ColorKt.Color(4279121949L);
    private static final long colorFF092514Second = ColorKt.Color(4278789396L);
    private static final long colorFF041309Second = ColorKt.Color(4278457097L);
    /**
     * A fourteen-step lime run. Its eighth step, 84CC16, works out to 132 × 65,536 + 204 × 256 +
     * 22 = 8,702,998, so the opaque literal is 4,286,893,078. Mark 4 uses this field as its light
     * base and 9DD645, one step up, as its dark base.
     */
    private static final long colorFFF8FCF1 = ColorKt.Color(4294507761L);
    private static final long colorFFF3FAE8 = ColorKt.Color(4294179560L);
    private static final long colorFFE6F5D0 = ColorKt.Color(4293326288L);
    private static final long colorFFDAF0B9 = ColorKt.Color(4292538553L);
    private static final long colorFFCEEBA2 = ColorKt.Color(4291750818L);
    private static final long colorFFB5E073 = ColorKt.Color(4290109555L);
    private static final long colorFF9DD645 = ColorKt.Color(4288534085L);
    private static final long colorFF84CC16 = ColorKt.Color(4286893078L);
    private static final long colorFF6AA312 = ColorKt.Color(4285178642L);
    private static final long colorFF4F7A0D = ColorKt.Color(4283398669L);
    private static final long colorFF355209 = ColorKt.Color(4281684489L);
    private static final long colorFF27390B = ColorKt.Color(4280760587L);
    private static final long colorFF1A2706 = ColorKt.Color(4279904006L);
    private static final long colorFF0D1303 = ColorKt.Color(4279046915L);
    /**
     * A fourteen-step yellow-green run. Its eighth step, CDDC39, works out to 13,491,257, so the
     * opaque literal is 4,291,681,337.
     */
    private static final long colorFFFCFDF3 = ColorKt.Color(4294770163L);
    private static final long colorFFFAFBEB = ColorKt.Color(4294638571L);
    private static final long colorFFF5F8D7 = ColorKt.Color(4294310103L);
    private static final long colorFFF0F4C4 = ColorKt.Color(4293981380L);
    private static final long colorFFEBF1B0 = ColorKt.Color(4293652912L);
    private static final long colorFFE1EA88 = ColorKt.Color(4292995720L);
    private static final long colorFFD7E361 = ColorKt.Color(4292338529L);
    private static final long colorFFCDDC39 = ColorKt.Color(4291681337L);
    private static final long colorFFA4B02E = ColorKt.Color(4288983086L);
    private static final long colorFF7B8422 = ColorKt.Color(4286284834L);
    private static final long colorFF4E531C = ColorKt.Color(4283323164L);
    private static final long colorFF3A3E15 = ColorKt.Color(4282007061L);
    private static final long colorFF27290E = ColorKt.Color(4280756494L);
    private static final long colorFF131507 = ColorKt.Color(4279440647L);
    /**
     * A fourteen-step yellow run. Its eighth step, FFEB3B, works out to 16,711,680 + 235 × 256 +
     * 59 = 16,771,899, so the opaque literal is 4,294,961,979.
     */
    private static final long colorFFFFFEF3 = ColorKt.Color(4294967027L);
    private static final long colorFFFFFDF0 = ColorKt.Color(4294966768L);
    private static final long colorFFFFFBD8 = ColorKt.Color(4294966232L);
    private static final long colorFFFFF9C4 = ColorKt.Color(4294965700L);
    private static final long colorFFFFF7B1 = ColorKt.Color(4294965169L);
    private static final long colorFFFFF389 = ColorKt.Color(4294964105L);
    private static final long colorFFFFEF62 = ColorKt.Color(4294963042L);
    private static final long colorFFFFEB3B = ColorKt.Color(4294961979L);
    private static final long colorFFD0BF2F = ColorKt.Color(4291870511L);
    private static final long colorFFA09323 = ColorKt.Color(4288713507L);
    private static final long colorFF6A621F = ColorKt.Color(4285162015L);
    private static final long colorFF534E18 = ColorKt.Color(4283649560L);
    private static final long colorFF3D3910 = ColorKt.Color(4282202384L);
    private static final long colorFF181605 = ColorKt.Color(4279768581L);
    /**
     * A fourteen-step amber run. Its eighth step, FFC107, works out to 16,711,680 + 193 × 256 + 7
     * = 16,761,095, so the opaque literal is 4,294,951,175. Mark 6 uses this field as its light
     * base and FFCD39, one step up, as its dark base.
     */
    private static final long colorFFFFFBF0 = ColorKt.Color(4294966256L);
    private static final long colorFFFFF9E6 = ColorKt.Color(4294965734L);
    private static final long colorFFFFF3CD = ColorKt.Color(4294964173L);
    private static final long colorFFFFECB5 = ColorKt.Color(4294962357L);
    private static final long colorFFFFE69C = ColorKt.Color(4294960796L);
    private static final long colorFFFFDA6A = ColorKt.Color(4294957674L);
    private static final long colorFFFFCD39 = ColorKt.Color(4294954297L);
    private static final long colorFFFFC107 = ColorKt.Color(4294951175L);
    private static final long colorFFCC9A06 = ColorKt.Color(4291598854L);
    private static final long colorFF997404 = ColorKt.Color(4288246788L);
    private static final long colorFF614A08 = ColorKt.Color(4284566024L);
    private static final long colorFF483806 = ColorKt.Color(4282923014L);
    private static final long colorFF302604 = ColorKt.Color(4281345540L);
    private static final long colorFF181202 = ColorKt.Color(4279767554L);
    /**
     * A fourteen-step gold run. Its eighth step, EAB308, works out to 234 × 65,536 + 179 × 256 + 8
     * = 15,381,256, so the opaque literal is 4,293,571,336.
     */
    private static final long colorFFFEFAF0 = ColorKt.Color(4294900464L);
    private static final long colorFFFDF7E6 = ColorKt.Color(4294834150L);
    private static final long colorFFFBF0CE = ColorKt.Color(4294701262L);
    private static final long colorFFF9E8B5 = ColorKt.Color(4294568117L);
    private static final long colorFFF7E19C = ColorKt.Color(4294435228L);
    private static final long colorFFF2D16B = ColorKt.Color(4294103403L);
    private static final long colorFFEEC239 = ColorKt.Color(4293837369L);
    private static final long colorFFEAB308 = ColorKt.Color(4293571336L);
    private static final long colorFFBB8F06 = ColorKt.Color(4290481926L);
    private static final long colorFF8C6B05 = ColorKt.Color(4287392517L);
    private static final long colorFF594608 = ColorKt.Color(4284040712L);
    private static final long colorFF423406 = ColorKt.Color(4282528774L);
    private static final long colorFF2D2304 = ColorKt.Color(4281148164L);
    private static final long colorFF161102 = ColorKt.Color(4279636226L);
    /**
     * A fourteen-step orange run. Its eighth step, F5800B, works out to 245 × 65,536 + 128 × 256 +
     * 11 = 16,089,099, so the opaque literal is 4,294,279,179. Mark 5 uses this field as its light
     * base and F7993C, one step up, as its dark base.
     */
    private static final long colorFFFEF7F1 = ColorKt.Color(4294899697L);
    private static final long colorFFFEF3E7 = ColorKt.Color(4294898663L);
    private static final long colorFFFDE5CE = ColorKt.Color(4294829518L);
    private static final long colorFFFCD9B6 = ColorKt.Color(4294760886L);
    private static final long colorFFFBCC9D = ColorKt.Color(4294691997L);
    private static final long colorFFF9B36D = ColorKt.Color(4294554477L);
    private static final long colorFFF7993C = ColorKt.Color(4294416700L);
    private static final long colorFFF5800B = ColorKt.Color(4294279179L);
    private static final long colorFFC46709 = ColorKt.Color(4291061513L);
    private static final long colorFF934D07 = ColorKt.Color(4287843591L);
    private static final long colorFF5D3309 = ColorKt.Color(4284297993L);
    private static final long colorFF452607 = ColorKt.Color(4282721799L);
    private static final long colorFF2E1A05 = ColorKt.Color(4281211397L);
    private static final long colorFF170D02 = ColorKt.Color(4279700738L);
    /**
     * Fifteen groups of five opaque colors run from here to colorFFB25300. Each group runs two
     * lighter tints, a saturated hue, then two darker shades. In this first group, red goes 255,
     * 255, 255, 204, 153 while green and blue fall from 0x66 to zero.
     */
    private static final long colorFFFF6666 = ColorKt.Color(4294927974L);
    private static final long colorFFFF3333 = ColorKt.Color(4294914867L);
    /**
     * Worked value: 0xFF0000 is 255 × 65,536 = 16,711,680, and adding 4,278,190,080 gives
     * 4,294,901,760. Green and blue are zero here.
     */
    private static final long colorFFFF0000 = ColorKt.Color(4294901760L);
    private static final long colorFFCC0000 = ColorKt.Color(4291559424L);
    private static final long colorFF990000 = ColorKt.Color(4288217088L);
    private static final long colorFFFF6699 = ColorKt.Color(4294928025L);
    private static final long colorFFFF3377 = ColorKt.Color(4294914935L);
    private static final long colorFFFF0055 = ColorKt.Color(4294901845L);
    private static final long colorFFCC0044 = ColorKt.Color(4291559492L);
    private static final long colorFF990033 = ColorKt.Color(4288217139L);
    private static final long colorFFFF66B2 = ColorKt.Color(4294928050L);
    private static final long colorFFFF3398 = ColorKt.Color(4294914968L);
    private static final long colorFFFF007E = ColorKt.Color(4294901886L);
    private static final long colorFFCC0065 = ColorKt.Color(4291559525L);
    private static final long colorFF99004C = ColorKt.Color(4288217164L);
    private static final long colorFFAD66FF = ColorKt.Color(4289554175L);
    private static final long colorFF9233FF = ColorKt.Color(4287771647L);
    private static final long colorFF7700FF = ColorKt.Color(4285989119L);
    private static final long colorFF5F00CC = ColorKt.Color(4284416204L);
    private static final long colorFF470099 = ColorKt.Color(4282843289L);
    private static final long colorFF8A66FF = ColorKt.Color(4287260415L);
    private static final long colorFF6333FF = ColorKt.Color(4284691455L);
    private static final long colorFF3C00FF = ColorKt.Color(4282122495L);
    private static final long colorFF3000CC = ColorKt.Color(4281336012L);
    private static final long colorFF240099 = ColorKt.Color(4280549529L);
    private static final long colorFF66A0FF = ColorKt.Color(4284915967L);
    private static final long colorFF3380FF = ColorKt.Color(4281565439L);
    private static final long colorFF0061FF = ColorKt.Color(4278215167L);
    private static final long colorFF004DCC = ColorKt.Color(4278209996L);
    private static final long colorFF003A99 = ColorKt.Color(4278205081L);
    private static final long colorFF66CFFF = ColorKt.Color(4284927999L);
    private static final long colorFF33C0FF = ColorKt.Color(4281581823L);
    private static final long colorFF00B0FF = ColorKt.Color(4278235391L);
    private static final long colorFF009EE5 = ColorKt.Color(4278230757L);
    private static final long colorFF007BB2 = ColorKt.Color(4278221746L);
    private static final long colorFF80ECFF = ColorKt.Color(4286639359L);
    private static final long colorFF4DE5FF = ColorKt.Color(4283295231L);
    private static final long colorFF00DAFF = ColorKt.Color(4278246143L);
    private static final long colorFF00C4E5 = ColorKt.Color(4278240485L);
    private static final long colorFF0099B2 = ColorKt.Color(4278229426L);
    private static final long colorFF99FFF4 = ColorKt.Color(4288282612L);
    private static final long colorFF80FFF1 = ColorKt.Color(4286644209L);
    private static final long colorFF00FFE3 = ColorKt.Color(4278255587L);
    private static final long colorFF00E5CC = ColorKt.Color(4278248908L);
    private static final long colorFF00B29F = ColorKt.Color(4278235807L);
    private static final long colorFF99FFDD = ColorKt.Color(4288282589L);
    private static final long colorFF66FFCC = ColorKt.Color(4284940236L);
    private static final long colorFF00FFAB = ColorKt.Color(4278255531L);
    private static final long colorFF00E599 = ColorKt.Color(4278248857L);
    private static final long colorFF00B277 = ColorKt.Color(4278235767L);
    private static final long colorFF99FFBF = ColorKt.Color(4288282559L);
    private static final long colorFF66FF9E = ColorKt.Color(4284940190L);
    private static final long colorFF00FF5E = ColorKt.Color(4278255454L);
    private static final long colorFF00E554 = ColorKt.Color(4278248788L);
    private static final long colorFF00B242 = ColorKt.Color(4278235714L);
    private static final long colorFFD7FF99 = ColorKt.Color(4292345753L);
    private static final long colorFFC2FF66 = ColorKt.Color(4290969446L);
    private static final long colorFF9AFF00 = ColorKt.Color(4288347904L);
    private static final long colorFF8BE500 = ColorKt.Color(4287358208L);
    private static final long colorFF6CB200 = ColorKt.Color(4285313536L);
    private static final long colorFFF6FF99 = ColorKt.Color(4294377369L);
    private static final long colorFFF1FF66 = ColorKt.Color(4294049638L);
    private static final long colorFFE8FF00 = ColorKt.Color(4293459712L);
    private static final long colorFFD1E500 = ColorKt.Color(4291945728L);
    private static final long colorFFA2B200 = ColorKt.Color(4288852480L);
    private static final long colorFFFFF599 = ColorKt.Color(4294964633L);
    private static final long colorFFFFEF66 = ColorKt.Color(4294963046L);
    private static final long colorFFFFE500 = ColorKt.Color(4294960384L);
    private static final long colorFFE5CE00 = ColorKt.Color(4293250560L);
    private static final long colorFFB2A000 = ColorKt.Color(4289896448L);
    private static final long colorFFFFAD66 = ColorKt.Color(4294946150L);
    private static final long colorFFFF9233 = ColorKt.Color(4294939187L);
    private static final long colorFFFF7700 = ColorKt.Color(4294932224L);
    private static final long colorFFE56B00 = ColorKt.Color(4293225216L);
    private static final long colorFFB25300 = ColorKt.Color(4289876736L);
    /**
     * Alpha series for seventeen bases start here, from red EF4444 to orange F5800B, for 119
     * fields. Each base has seven steps: 0D, 1A, 33, 4D, 66, 99 and CC. Each literal is alpha ×
     * 16,777,216 plus the base's RGB part. For red at 0x0D that is 218,103,808 + 15,680,580 =
     * 233,784,388. The steps up to 66 fit in an int, while 99 and CC carry L.
     */
    private static final long color0DEF4444 = ColorKt.Color(233784388);
    private static final long color1AEF4444 = ColorKt.Color(451888196);
    private static final long color33EF4444 = ColorKt.Color(871318596);
    private static final long color4DEF4444 = ColorKt.Color(1307526212);
    private static final long color66EF4444 = ColorKt.Color(1726956612);
    private static final long color99EF4444 = ColorKt.Color(2582594628L);
    private static final long colorCCEF4444 = ColorKt.Color(3438232644L);
    private static final long color0DF43F5E = ColorKt.Color(234110814);
    private static final long color1AF43F5E = ColorKt.Color(452214622);
    private static final long color33F43F5E = ColorKt.Color(871645022);
    private static final long color4DF43F5E = ColorKt.Color(1307852638);
    private static final long color66F43F5E = ColorKt.Color(1727283038);
    private static final long color99F43F5E = ColorKt.Color(2582921054L);
    private static final long colorCCF43F5E = ColorKt.Color(3438559070L);
    private static final long color0DEC48BE = ColorKt.Color(233588926);
    private static final long color1AEC48BE = ColorKt.Color(451692734);
    private static final long color33EC48BE = ColorKt.Color(871123134);
    private static final long color4DEC48BE = ColorKt.Color(1307330750);
    private static final long color66EC48BE = ColorKt.Color(1726761150);
    private static final long color99EC48BE = ColorKt.Color(2582399166L);
    private static final long colorCCEC48BE = ColorKt.Color(3438037182L);
    private static final long color0D8B5CF6 = ColorKt.Color(227237110);
    private static final long color1A8B5CF6 = ColorKt.Color(445340918);
    private static final long color338B5CF6 = ColorKt.Color(864771318);
    private static final long color4D8B5CF6 = ColorKt.Color(1300978934);
    private static final long color668B5CF6 = ColorKt.Color(1720409334);
    private static final long color998B5CF6 = ColorKt.Color(2576047350L);
    private static final long colorCC8B5CF6 = ColorKt.Color(3431685366L);
    private static final long color0D6366F1 = ColorKt.Color(224618225);
    private static final long color1A6366F1 = ColorKt.Color(442722033);
    private static final long color336366F1 = ColorKt.Color(862152433);
    private static final long color4D6366F1 = ColorKt.Color(1298360049);
    private static final long color666366F1 = ColorKt.Color(1717790449);
    private static final long color996366F1 = ColorKt.Color(2573428465L);
    private static final long colorCC6366F1 = ColorKt.Color(3429066481L);
    private static final long color0D3B82F6 = ColorKt.Color(222003958);
    private static final long color1A3B82F6 = ColorKt.Color(440107766);
    /**
     * getColor333B82F6 and getMark1Faint both return this field, worked out as 855,638,016 +
     * 3,900,150 = 859,538,166. color333B82F6Second holds the same literal in a separate field,
     * behind getColor333B82F6Second.
     */
    private static final long color333B82F6 = ColorKt.Color(859538166);
    private static final long color4D3B82F6 = ColorKt.Color(1295745782);
    private static final long color663B82F6 = ColorKt.Color(1715176182);
    private static final long color993B82F6 = ColorKt.Color(2570814198L);
    private static final long colorCC3B82F6 = ColorKt.Color(3426452214L);
    private static final long color0D0EA5E9 = ColorKt.Color(219063785);
    private static final long color1A0EA5E9 = ColorKt.Color(437167593);
    private static final long color330EA5E9 = ColorKt.Color(856597993);
    private static final long color4D0EA5E9 = ColorKt.Color(1292805609);
    private static final long color660EA5E9 = ColorKt.Color(1712236009);
    private static final long color990EA5E9 = ColorKt.Color(2567874025L);
    private static final long colorCC0EA5E9 = ColorKt.Color(3423512041L);
    private static final long color0D06B6D4 = ColorKt.Color(218543828);
    private static final long color1A06B6D4 = ColorKt.Color(436647636);
    private static final long color3306B6D4 = ColorKt.Color(856078036);
    private static final long color4D06B6D4 = ColorKt.Color(1292285652);
    private static final long color6606B6D4 = ColorKt.Color(1711716052);
    private static final long color9906B6D4 = ColorKt.Color(2567354068L);
    private static final long colorCC06B6D4 = ColorKt.Color(3422992084L);
    private static final long color0D14B8A6 = ColorKt.Color(219461798);
    private static final long color1A14B8A6 = ColorKt.Color(437565606);
    private static final long color3314B8A6 = ColorKt.Color(856996006);
    private static final long color4D14B8A6 = ColorKt.Color(1293203622);
    private static final long color6614B8A6 = ColorKt.Color(1712634022);
    private static final long color9914B8A6 = ColorKt.Color(2568272038L);
    private static final long colorCC14B8A6 = ColorKt.Color(3423910054L);
    private static final long color0D10B981 = ColorKt.Color(219199873);
    private static final long color1A10B981 = ColorKt.Color(437303681);
    private static final long color3310B981 = ColorKt.Color(856734081);
    private static final long color4D10B981 = ColorKt.Color(1292941697);
    private static final long color6610B981 = ColorKt.Color(1712372097);
    private static final long color9910B981 = ColorKt.Color(2568010113L);
    private static final long colorCC10B981 = ColorKt.Color(3423648129L);
    /**
     * The green series. color3322C55E and color6622C55E also back getMark3Faint and
     * getMark3Translucent. At 0x33 the literal is 855,638,016 + 2,278,750 = 857,916,766, and at
     * 0x66 it is 1,711,276,032 + 2,278,750 = 1,713,554,782.
     */
    private static final long color0D22C55E = ColorKt.Color(220382558);
    private static final long color1A22C55E = ColorKt.Color(438486366);
    private static final long color3322C55E = ColorKt.Color(857916766);
    private static final long color4D22C55E = ColorKt.Color(1294124382);
    private static final long color6622C55E = ColorKt.Color(1713554782);
    private static final long color9922C55E = ColorKt.Color(2569192798L);
    private static final long colorCC22C55E = ColorKt.Color(3424830814L);
    private static final long color0D84CC16 = ColorKt.Color(226806806);
    private static final long color1A84CC16 = ColorKt.Color(444910614);
    private static final long color3384CC16 = ColorKt.Color(864341014);
    private static final long color4D84CC16 = ColorKt.Color(1300548630);
    private static final long color6684CC16 = ColorKt.Color(1719979030);
    private static final long color9984CC16 = ColorKt.Color(2575617046L);
    private static final long colorCC84CC16 = ColorKt.Color(3431255062L);
    private static final long color0DCDDC39 = ColorKt.Color(231595065);
    private static final long color1ACDDC39 = ColorKt.Color(449698873);
    private static final long color33CDDC39 = ColorKt.Color(869129273);
    private static final long color4DCDDC39 = ColorKt.Color(1305336889);
    private static final long color66CDDC39 = ColorKt.Color(1724767289);
    private static final long color99CDDC39 = ColorKt.Color(2580405305L);
    private static final long colorCCCDDC39 = ColorKt.Color(3436043321L);
    private static final long color0DFFEB3B = ColorKt.Color(234875707);
    private static final long color1AFFEB3B = ColorKt.Color(452979515);
    private static final long color33FFEB3B = ColorKt.Color(872409915);
    private static final long color4DFFEB3B = ColorKt.Color(1308617531);
    private static final long color66FFEB3B = ColorKt.Color(1728047931);
    private static final long color99FFEB3B = ColorKt.Color(2583685947L);
    private static final long colorCCFFEB3B = ColorKt.Color(3439323963L);
    private static final long color0DFFC107 = ColorKt.Color(234864903);
    private static final long color1AFFC107 = ColorKt.Color(452968711);
    private static final long color33FFC107 = ColorKt.Color(872399111);
    private static final long color4DFFC107 = ColorKt.Color(1308606727);
    private static final long color66FFC107 = ColorKt.Color(1728037127);
    private static final long color99FFC107 = ColorKt.Color(2583675143L);
    private static final long colorCCFFC107 = ColorKt.Color(3439313159L);
    private static final long color0DEAB308 = ColorKt.Color(233485064);
    private static final long color1AEAB308 = ColorKt.Color(451588872);
    private static final long color33EAB308 = ColorKt.Color(871019272);
    private static final long color4DEAB308 = ColorKt.Color(1307226888);
    private static final long color66EAB308 = ColorKt.Color(1726657288);
    private static final long color99EAB308 = ColorKt.Color(2582295304L);
    private static final long colorCCEAB308 = ColorKt.Color(3437933320L);
    private static final long color0DF5800B = ColorKt.Color(234192907);
    private static final long color1AF5800B = ColorKt.Color(452296715);
    private static final long color33F5800B = ColorKt.Color(871727115);
    private static final long color4DF5800B = ColorKt.Color(1307934731);
    private static final long color66F5800B = ColorKt.Color(1727365131);
    private static final long color99F5800B = ColorKt.Color(2583003147L);
    private static final long colorCCF5800B = ColorKt.Color(3438641163L);
    /**
     * A fourteen-step yellow-orange run. The alpha series that follows is built on FFDB4D, the
     * seventh step. 0xFFDB4D is 16,711,680 + 219 × 256 + 77 = 16,767,821, so color0DFFDB4D is
     * 218,103,808 + 16,767,821 = 234,871,629.
     */
    private static final long colorFFFEFFD9 = ColorKt.Color(4294901721L);
    private static final long colorFFFFFFBF = ColorKt.Color(4294967231L);
    private static final long colorFFFFFCAB = ColorKt.Color(4294966443L);
    private static final long colorFFFFF896 = ColorKt.Color(4294965398L);
    private static final long colorFFFFF385 = ColorKt.Color(4294964101L);
    private static final long colorFFFFE45C = ColorKt.Color(4294960220L);
    private static final long colorFFFFDB4D = ColorKt.Color(4294957901L);
    private static final long colorFFFFC300 = ColorKt.Color(4294951680L);
    private static final long colorFFFFB700 = ColorKt.Color(4294948608L);
    private static final long colorFFBD7E00 = ColorKt.Color(4290608640L);
    private static final long colorFF995900 = ColorKt.Color(4288239872L);
    private static final long colorFF663300 = ColorKt.Color(4284887808L);
    private static final long colorFF331800 = ColorKt.Color(4281538560L);
    private static final long colorFF291300 = ColorKt.Color(4280881920L);
    private static final long color0DFFDB4D = ColorKt.Color(234871629);
    private static final long color1AFFDB4D = ColorKt.Color(452975437);
    private static final long color33FFDB4D = ColorKt.Color(872405837);
    private static final long color4DFFDB4D = ColorKt.Color(1308613453);
    private static final long color66FFDB4D = ColorKt.Color(1728043853);
    private static final long color99FFDB4D = ColorKt.Color(2583681869L);
    private static final long colorCCFFDB4D = ColorKt.Color(3439319885L);
    /**
     * A fourteen-step coral run. Its eighth step, FF7F4D, works out to 16,711,680 + 127 × 256 + 77
     * = 16,744,269, so the opaque literal is 4,294,934,349. Its alpha series replaces the 1A step
     * with 21.
     */
    private static final long colorFFFFF7F5 = ColorKt.Color(4294965237L);
    private static final long colorFFFFF1ED = ColorKt.Color(4294963693L);
    private static final long colorFFFFE5DB = ColorKt.Color(4294960603L);
    private static final long colorFFFFD9CA = ColorKt.Color(4294957514L);
    private static final long colorFFFFCCB7 = ColorKt.Color(4294954167L);
    private static final long colorFFFFB294 = ColorKt.Color(4294947476L);
    private static final long colorFFFF9168 = ColorKt.Color(4294938984L);
    private static final long colorFFFF7F4D = ColorKt.Color(4294934349L);
    private static final long colorFFF86025 = ColorKt.Color(4294467621L);
    private static final long colorFFE04D14 = ColorKt.Color(4292889876L);
    private static final long colorFFB83A09 = ColorKt.Color(4290263561L);
    private static final long colorFF902B04 = ColorKt.Color(4287638276L);
    private static final long colorFF551902 = ColorKt.Color(4283767042L);
    private static final long colorFF290B00 = ColorKt.Color(4280879872L);
    /**
     * The second step here is 0x21, which is 33, about 13 percent opacity, where earlier series
     * use 1A. The literal is 33 × 16,777,216 = 553,648,128, plus 16,744,269, giving 570,392,397.
     */
    private static final long color0DFF7F4D = ColorKt.Color(234848077);
    private static final long color21FF7F4D = ColorKt.Color(570392397);
    private static final long color33FF7F4D = ColorKt.Color(872382285);
    private static final long color4DFF7F4D = ColorKt.Color(1308589901);
    private static final long color66FF7F4D = ColorKt.Color(1728020301);
    private static final long color99FF7F4D = ColorKt.Color(2583658317L);
    private static final long colorCCFF7F4D = ColorKt.Color(3439296333L);
    /**
     * A fourteen-step periwinkle run. Its eighth step, 5372E1, works out to 83 × 65,536 + 114 ×
     * 256 + 225 = 5,468,897, so the opaque literal is 4,283,658,977. Its series uses the 21 step:
     * 553,648,128 + 5,468,897 = 559,117,025.
     */
    private static final long colorFFF5F7FF = ColorKt.Color(4294309887L);
    private static final long colorFFEBEFFF = ColorKt.Color(4293652479L);
    private static final long colorFFD3DCFD = ColorKt.Color(4292074749L);
    private static final long colorFFC8D3FA = ColorKt.Color(4291351546L);
    private static final long colorFFB1C0F6 = ColorKt.Color(4289839350L);
    private static final long colorFF99ACF2 = ColorKt.Color(4288261362L);
    private static final long colorFF718BE8 = ColorKt.Color(4285631464L);
    private static final long colorFF5372E1 = ColorKt.Color(4283658977L);
    private static final long colorFF3656C9 = ColorKt.Color(4281751241L);
    private static final long colorFF243E9C = ColorKt.Color(4280565404L);
    private static final long colorFF1B317E = ColorKt.Color(4279972222L);
    private static final long colorFF13245F = ColorKt.Color(4279444575L);
    private static final long colorFF0C1840 = ColorKt.Color(4278982720L);
    private static final long colorFF060C21 = ColorKt.Color(4278586401L);
    private static final long color0D5372E1 = ColorKt.Color(223572705);
    private static final long color215372E1 = ColorKt.Color(559117025);
    private static final long color335372E1 = ColorKt.Color(861106913);
    private static final long color4D5372E1 = ColorKt.Color(1297314529);
    private static final long color665372E1 = ColorKt.Color(1716744929);
    private static final long color995372E1 = ColorKt.Color(2572382945L);
    private static final long colorCC5372E1 = ColorKt.Color(3428020961L);
    /**
     * From here to color CCFF7F4DSecond, every field repeats a coral field above literal for
     * literal, from colorFFFFF7F5 through colorCCFF7F4D. A Third set further down repeats them
     * once more. Getters on either copy return equal values, but each copy is a separate field.
     */
    private static final long colorFFFFF7F5Second = ColorKt.Color(4294965237L);
    private static final long colorFFFFF1EDSecond = ColorKt.Color(4294963693L);
    private static final long colorFFFFE5DBSecond = ColorKt.Color(4294960603L);
    private static final long colorFFFFD9CASecond = ColorKt.Color(4294957514L);
    private static final long colorFFFFCCB7Second = ColorKt.Color(4294954167L);
    private static final long colorFFFFB294Second = ColorKt.Color(4294947476L);
    private static final long colorFFFF9168Second = ColorKt.Color(4294938984L);
    private static final long colorFFFF7F4DSecond = ColorKt.Color(4294934349L);
    private static final long colorFFF86025Second = ColorKt.Color(4294467621L);
    private static final long colorFFE04D14Second = ColorKt.Color(4292889876L);
    private static final long colorFFB83A09Second = ColorKt.Color(4290263561L);
    private static final long colorFF902B04Second = ColorKt.Color(4287638276L);
    private static final long colorFF551902Second = ColorKt.Color(4283767042L);
    private static final long colorFF290B00Second = ColorKt.Color(4280879872L);
    private static final long color0DFF7F4DSecond = ColorKt.Color(234848077);
    private static final long color21FF7F4DSecond = ColorKt.Color(570392397);
    private static final long color33FF7F4DSecond = ColorKt.Color(872382285);
    private static final long color4DFF7F4DSecond = ColorKt.Color(1308589901);
    private static final long color66FF7F4DSecond = ColorKt.Color(1728020301);
    private static final long color99FF7F4DSecond = ColorKt.Color(2583658317L);
    private static final long colorCCFF7F4DSecond = ColorKt.Color(3439296333L);
    /**
     * A fourteen-step cyan-blue run. Its eighth step, 0BB1D5, works out to 11 × 65,536 + 177 × 256
     * + 213 = 766,421, so the opaque literal is 4,278,956,501. At 0x21 its series gives
     * 553,648,128 + 766,421 = 554,414,549.
     */
    private static final long colorFFF5FFFF = ColorKt.Color(4294311935L);
    private static final long colorFFDDF7FC = ColorKt.Color(4292737020L);
    private static final long colorFFBDEFFA = ColorKt.Color(4290637818L);
    private static final long colorFF97E7F8 = ColorKt.Color(4288145400L);
    private static final long colorFF71DDF5 = ColorKt.Color(4285652469L);
    private static final long colorFF4DD2EF = ColorKt.Color(4283290351L);
    private static final long colorFF2AC4E5 = ColorKt.Color(4280992997L);
    private static final long colorFF0BB1D5 = ColorKt.Color(4278956501L);
    private static final long colorFF039FC1 = ColorKt.Color(4278427585L);
    private static final long colorFF018CAA = ColorKt.Color(4278291626L);
    private static final long colorFF007189 = ColorKt.Color(4278219145L);
    private static final long colorFF005466 = ColorKt.Color(4278211686L);
    private static final long colorFF003540 = ColorKt.Color(4278203712L);
    private static final long colorFF001317 = ColorKt.Color(4278194967L);
    private static final long color0D0BB1D5 = ColorKt.Color(218870229);
    private static final long color210BB1D5 = ColorKt.Color(554414549);
    private static final long color330BB1D5 = ColorKt.Color(856404437);
    private static final long color4D0BB1D5 = ColorKt.Color(1292612053);
    private static final long color660BB1D5 = ColorKt.Color(1712042453);
    private static final long color990BB1D5 = ColorKt.Color(2567680469L);
    private static final long colorCC0BB1D5 = ColorKt.Color(3423318485L);
    /**
     * A fourteen-step bright-blue run. Its eighth step, colorFF3380FFSecond, has the same literal
     * as colorFF3380FF in the five-color groups. 0x3380FF is 3,375,359, so both hold
     * 4,281,565,439.
     */
    private static final long colorFFF5F9FF = ColorKt.Color(4294310399L);
    private static final long colorFFEBF2FF = ColorKt.Color(4293653247L);
    private static final long colorFFD6E6FF = ColorKt.Color(4292273919L);
    private static final long colorFFC2D9FF = ColorKt.Color(4290959871L);
    private static final long colorFFADCCFF = ColorKt.Color(4289580287L);
    private static final long colorFF85B3FF = ColorKt.Color(4286952447L);
    private static final long colorFF5C99FF = ColorKt.Color(4284258815L);
    private static final long colorFF3380FFSecond = ColorKt.Color(4281565439L);
    private static final long colorFF004CC7 = ColorKt.Color(4278209735L);
    private static final long colorFF003B97 = ColorKt.Color(4278205335L);
    private static final long colorFF002768 = ColorKt.Color(4278200168L);
    private static final long colorFF001F50 = ColorKt.Color(4278198096L);
    private static final long colorFF001638 = ColorKt.Color(4278195768L);
    private static final long colorFF000D21 = ColorKt.Color(4278193441L);
    /**
     * The series over 3380FF, using the 21 step. At 0x21 the literal is 553,648,128 + 3,375,359 =
     * 557,023,487.
     */
    private static final long color0D3380FF = ColorKt.Color(221479167);
    private static final long color213380FF = ColorKt.Color(557023487);
    private static final long color333380FF = ColorKt.Color(859013375);
    private static final long color4D3380FF = ColorKt.Color(1295220991);
    private static final long color663380FF = ColorKt.Color(1714651391);
    private static final long color993380FF = ColorKt.Color(2570289407L);
    private static final long colorCC3380FF = ColorKt.Color(3425927423L);
    /**
     * A fourteen-step red run that passes through FF6666 as colorFFFF6666Second. That field has
     * the same value, 4,294,927,974, as colorFFFF6666 in the first five-color group.
     */
    private static final long colorFFFFF5F5 = ColorKt.Color(4294964725L);
    private static final long colorFFFFE8E8 = ColorKt.Color(4294961384L);
    private static final long colorFFFFD9D9 = ColorKt.Color(4294957529L);
    private static final long colorFFFFC2C2 = ColorKt.Color(4294951618L);
    private static final long colorFFFFADAD = ColorKt.Color(4294946221L);
    private static final long colorFFFF8585 = ColorKt.Color(4294935941L);
    private static final long colorFFFF6666Second = ColorKt.Color(4294927974L);
    private static final long colorFFFF4545 = ColorKt.Color(4294919493L);
    private static final long colorFFDA3131 = ColorKt.Color(4292489521L);
    private static final long colorFFB52121 = ColorKt.Color(4290060577L);
    private static final long colorFF901414 = ColorKt.Color(4287632404L);
    private static final long colorFF6B0A0A = ColorKt.Color(4285205002L);
    private static final long colorFF460303 = ColorKt.Color(4282778371L);
    private static final long colorFF210000 = ColorKt.Color(4280352768L);
    /**
     * This series uses FF3333 from the five-color groups rather than a step of the run just above
     * it. 0xFF3333 is 16,724,787, so at 0x21 the literal is 553,648,128 + 16,724,787 =
     * 570,372,915.
     */
    private static final long color0DFF3333 = ColorKt.Color(234828595);
    private static final long color21FF3333 = ColorKt.Color(570372915);
    private static final long color33FF3333 = ColorKt.Color(872362803);
    private static final long color4DFF3333 = ColorKt.Color(1308570419);
    private static final long color66FF3333 = ColorKt.Color(1728000819);
    private static final long color99FF3333 = ColorKt.Color(2583638835L);
    private static final long colorCCFF3333 = ColorKt.Color(3439276851L);
    /**
     * A fourteen-step green run that ends at 000301, nearly black. 0BB552, the ninth step, works
     * out to 767,314, so its opaque literal is 4,278,957,394. The three greens after the run sit
     * outside its order.
     */
    private static final long colorFFEBFFF3 = ColorKt.Color(4293656563L);
    private static final long colorFFD1FFE4 = ColorKt.Color(4291952612L);
    private static final long colorFFA8FFCC = ColorKt.Color(4289265612L);
    private static final long colorFF80FFB5 = ColorKt.Color(4286644149L);
    private static final long colorFF57FF9E = ColorKt.Color(4283957150L);
    private static final long colorFF33F583 = ColorKt.Color(4281595267L);
    private static final long colorFF23E574 = ColorKt.Color(4280542580L);
    private static final long colorFF1DCC66 = ColorKt.Color(4280142950L);
    private static final long colorFF0BB552 = ColorKt.Color(4278957394L);
    private static final long colorFF039941 = ColorKt.Color(4278425921L);
    private static final long colorFF008035 = ColorKt.Color(4278222901L);
    private static final long colorFF005C27 = ColorKt.Color(4278213671L);
    private static final long colorFF00220E = ColorKt.Color(4278198798L);
    private static final long colorFF000301 = ColorKt.Color(4278190849L);
    private static final long colorFF4CEE8F = ColorKt.Color(4283231887L);
    private static final long colorFF30DE77 = ColorKt.Color(4281392759L);
    private static final long colorFF1CCC65 = ColorKt.Color(4280077413L);
    /**
     * The series over 0BB552 starts at 1A and has no 0D step. At 0x1A the literal is 436,207,616 +
     * 767,314 = 436,974,930, and at 0x21 it is 553,648,128 + 767,314 = 554,415,442.
     */
    private static final long color1A0BB552 = ColorKt.Color(436974930);
    private static final long color210BB552 = ColorKt.Color(554415442);
    private static final long color330BB552 = ColorKt.Color(856405330);
    private static final long color4D0BB552 = ColorKt.Color(1292612946);
    private static final long color660BB552 = ColorKt.Color(1712043346);
    private static final long color990BB552 = ColorKt.Color(2567681362L);
    private static final long colorCC0BB552 = ColorKt.Color(3423319378L);
    /**
     * A second blue run. Its ten lightest steps match the first blue run literal for literal. Its
     * four darkest are new, starting at 183668. 0x183668 is 1,586,792, so that field holds
     * 4,279,776,872.
     */
    private static final long colorFFF3F7FESecond = ColorKt.Color(4294178814L);
    private static final long colorFFEBF2FESecond = ColorKt.Color(4293653246L);
    private static final long colorFFD8E6FDSecond = ColorKt.Color(4292404989L);
    private static final long colorFFC4D9FCSecond = ColorKt.Color(4291090940L);
    private static final long colorFFB1CDFBSecond = ColorKt.Color(4289842683L);
    private static final long colorFF89B4FASecond = ColorKt.Color(4287214842L);
    private static final long colorFF629BF8Second = ColorKt.Color(4284652536L);
    private static final long colorFF3B82F6Second = ColorKt.Color(4282090230L);
    private static final long colorFF2F69C7Second = ColorKt.Color(4281297351L);
    private static final long colorFF235097Second = ColorKt.Color(4280504471L);
    private static final long colorFF183668 = ColorKt.Color(4279776872L);
    private static final long colorFF122A50 = ColorKt.Color(4279380560L);
    private static final long colorFF0C1D38 = ColorKt.Color(4278983992L);
    private static final long colorFF061121 = ColorKt.Color(4278587681L);
    /**
     * The series over 3B82F6 again, this time with the 21 step: 553,648,128 + 3,900,150 =
     * 557,548,278. Its other steps use the same literals as the first 3B82F6 series.
     */
    private static final long color0D3B82F6Second = ColorKt.Color(222003958);
    private static final long color213B82F6 = ColorKt.Color(557548278);
    private static final long color333B82F6Second = ColorKt.Color(859538166);
    private static final long color4D3B82F6Second = ColorKt.Color(1295745782);
    private static final long color663B82F6Second = ColorKt.Color(1715176182);
    private static final long color993B82F6Second = ColorKt.Color(2570814198L);
    private static final long colorCC3B82F6Second = ColorKt.Color(3426452214L);
    /**
     * A second green run. Its first eleven fields match the green run above, ending at
     * colorFF0E4F26Second. Its three darkest shades are new, so this run does not borrow the
     * emerald shades.
     */
    private static final long colorFFF2FBF5Second = ColorKt.Color(4294114293L);
    private static final long colorFFE9F9EFSecond = ColorKt.Color(4293523951L);
    private static final long colorFFD3F3DFSecond = ColorKt.Color(4292080607L);
    private static final long colorFFBDEECFSecond = ColorKt.Color(4290637519L);
    private static final long colorFFA7E8BFSecond = ColorKt.Color(4289194175L);
    private static final long colorFF7ADC9ESecond = ColorKt.Color(4286241950L);
    private static final long colorFF4ED17ESecond = ColorKt.Color(4283355518L);
    private static final long colorFF22C55ESecond = ColorKt.Color(4280468830L);
    private static final long colorFF1B9E4BSecond = ColorKt.Color(4280000075L);
    private static final long colorFF147638Second = ColorKt.Color(4279531064L);
    private static final long colorFF0E4F26Second = ColorKt.Color(4279127846L);
    private static final long colorFF0A3B1C = ColorKt.Color(4278860572L);
    private static final long colorFF072713 = ColorKt.Color(4278658835L);
    private static final long colorFF031409 = ColorKt.Color(4278391817L);
    /**
     * The series over 22C55E with the 21 step: 553,648,128 + 2,278,750 = 555,926,878. Its other
     * steps use the same literals as the first 22C55E series.
     */
    private static final long color0D22C55ESecond = ColorKt.Color(220382558);
    private static final long color2122C55E = ColorKt.Color(555926878);
    private static final long color3322C55ESecond = ColorKt.Color(857916766);
    private static final long color4D22C55ESecond = ColorKt.Color(1294124382);
    private static final long color6622C55ESecond = ColorKt.Color(1713554782);
    private static final long color9922C55ESecond = ColorKt.Color(2569192798L);
    private static final long colorCC22C55ESecond = ColorKt.Color(3424830814L);
    /**
     * A fourteen-step amber run. Its eighth step, F59E0B, works out to 16,096,779, so the opaque
     * literal is 4,294,286,859. Its series at 0x21 gives 553,648,128 + 16,096,779 = 569,744,907.
     */
    private static final long colorFFFEF9F1 = ColorKt.Color(4294900209L);
    private static final long colorFFFEF5E7 = ColorKt.Color(4294899175L);
    private static final long colorFFFDECCE = ColorKt.Color(4294831310L);
    private static final long colorFFFCE2B6 = ColorKt.Color(4294763190L);
    private static final long colorFFFBD89D = ColorKt.Color(4294695069L);
    private static final long colorFFF9C56D = ColorKt.Color(4294559085L);
    private static final long colorFFF7B13C = ColorKt.Color(4294422844L);
    private static final long colorFFF59E0B = ColorKt.Color(4294286859L);
    private static final long colorFFC47E09 = ColorKt.Color(4291067401L);
    private static final long colorFF935F07 = ColorKt.Color(4287848199L);
    private static final long colorFF623F04 = ColorKt.Color(4284628740L);
    private static final long colorFF492F03 = ColorKt.Color(4282986243L);
    private static final long colorFF312002 = ColorKt.Color(4281409538L);
    private static final long colorFF181001 = ColorKt.Color(4279767041L);
    private static final long color0DF59E0B = ColorKt.Color(234200587);
    private static final long color21F59E0B = ColorKt.Color(569744907);
    private static final long color33F59E0B = ColorKt.Color(871734795);
    private static final long color4DF59E0B = ColorKt.Color(1307942411);
    private static final long color66F59E0B = ColorKt.Color(1727372811);
    private static final long color99F59E0B = ColorKt.Color(2583010827L);
    private static final long colorCCF59E0B = ColorKt.Color(3438648843L);
    /**
     * A second violet run. Its ten lightest steps, through 5938A4, match the first violet run, and
     * its four darkest, starting at 40267A, are new. The Third set after its series repeats every
     * field of this run and series literal for literal.
     */
    private static final long colorFFF8F5FESecond = ColorKt.Color(4294505982L);
    private static final long colorFFF3EFFESecond = ColorKt.Color(4294176766L);
    private static final long colorFFE8DEFDSecond = ColorKt.Color(4293451517L);
    private static final long colorFFDCCEFCSecond = ColorKt.Color(4292660988L);
    private static final long colorFFD1BEFBSecond = ColorKt.Color(4291935995L);
    private static final long colorFFB99DFASecond = ColorKt.Color(4290354682L);
    private static final long colorFFA27DF8Second = ColorKt.Color(4288839160L);
    private static final long colorFF8B5CF6Second = ColorKt.Color(4287323382L);
    private static final long colorFF724ACDSecond = ColorKt.Color(4285680333L);
    private static final long colorFF5938A4Second = ColorKt.Color(4284037284L);
    private static final long colorFF40267A = ColorKt.Color(4282394234L);
    private static final long colorFF331D66 = ColorKt.Color(4281539942L);
    private static final long colorFF271451 = ColorKt.Color(4280751185L);
    private static final long colorFF1A0B3D = ColorKt.Color(4279896893L);
    /**
     * The violet series again, here using 1A rather than 21. Each step uses the same literal as
     * the first 8B5CF6 series; for example, 436,207,616 + 9,133,302 = 445,340,918 at 0x1A.
     */
    private static final long color0D8B5CF6Second = ColorKt.Color(227237110);
    private static final long color1A8B5CF6Second = ColorKt.Color(445340918);
    private static final long color338B5CF6Second = ColorKt.Color(864771318);
    private static final long color4D8B5CF6Second = ColorKt.Color(1300978934);
    private static final long color668B5CF6Second = ColorKt.Color(1720409334);
    private static final long color998B5CF6Second = ColorKt.Color(2576047350L);
    private static final long colorCC8B5CF6Second = ColorKt.Color(3431685366L);
    private static final long colorFFF8F5FEThird = ColorKt.Color(4294505982L);
    private static final long colorFFF3EFFEThird = ColorKt.Color(4294176766L);
    private static final long colorFFE8DEFDThird = ColorKt.Color(4293451517L);
    private static final long colorFFDCCEFCThird = ColorKt.Color(4292660988L);
    private static final long colorFFD1BEFBThird = ColorKt.Color(4291935995L);
    private static final long colorFFB99DFAThird = ColorKt.Color(4290354682L);
    private static final long colorFFA27DF8Third = ColorKt.Color(4288839160L);
    private static final long colorFF8B5CF6Third = ColorKt.Color(4287323382L);
    private static final long colorFF724ACDThird = ColorKt.Color(4285680333L);
    private static final long colorFF5938A4Third = ColorKt.Color(4284037284L);
    private static final long colorFF40267ASecond = ColorKt.Color(4282394234L);
    private static final long colorFF331D66Second = ColorKt.Color(4281539942L);
    private static final long colorFF271451Second = ColorKt.Color(4280751185L);
    private static final long colorFF1A0B3DSecond = ColorKt.Color(4279896893L);
    private static final long color0D8B5CF6Third = ColorKt.Color(227237110);
    private static final long color1A8B5CF6Third = ColorKt.Color(445340918);
    private static final long color338B5CF6Third = ColorKt.Color(864771318);
    private static final long color4D8B5CF6Third = ColorKt.Color(1300978934);
    private static final long color668B5CF6Third = ColorKt.Color(1720409334);
    private static final long color998B5CF6Third = ColorKt.Color(2576047350L);
    private static final long colorCC8B5CF6Third = ColorKt.Color(3431685366L);
    /**
     * These fields repeat the cyan-blue run and series above, from colorFFF5FFFF to colorCC0BB1D5,
     * with one difference. The series' second step here is color1A0BB1D5, at 436,974,037, where
     * the first set has color210BB1D5, at 554,414,549.
     */
    private static final long colorFFF5FFFFSecond = ColorKt.Color(4294311935L);
    private static final long colorFFDDF7FCSecond = ColorKt.Color(4292737020L);
    private static final long colorFFBDEFFASecond = ColorKt.Color(4290637818L);
    private static final long colorFF97E7F8Second = ColorKt.Color(4288145400L);
    private static final long colorFF71DDF5Second = ColorKt.Color(4285652469L);
    private static final long colorFF4DD2EFSecond = ColorKt.Color(4283290351L);
    private static final long colorFF2AC4E5Second = ColorKt.Color(4280992997L);
    private static final long colorFF0BB1D5Second = ColorKt.Color(4278956501L);
    private static final long colorFF039FC1Second = ColorKt.Color(4278427585L);
    private static final long colorFF018CAASecond = ColorKt.Color(4278291626L);
    private static final long colorFF007189Second = ColorKt.Color(4278219145L);
    private static final long colorFF005466Second = ColorKt.Color(4278211686L);
    private static final long colorFF003540Second = ColorKt.Color(4278203712L);
    private static final long colorFF001317Second = ColorKt.Color(4278194967L);
    private static final long color0D0BB1D5Second = ColorKt.Color(218870229);
    private static final long color1A0BB1D5 = ColorKt.Color(436974037);
    private static final long color330BB1D5Second = ColorKt.Color(856404437);
    private static final long color4D0BB1D5Second = ColorKt.Color(1292612053);
    private static final long color660BB1D5Second = ColorKt.Color(1712042453);
    private static final long color990BB1D5Second = ColorKt.Color(2567680469L);
    private static final long colorCC0BB1D5Second = ColorKt.Color(3423318485L);
    /**
     * A fourteen-step red-orange run. Its eighth step, FF4930, works out to 16,711,680 + 73 × 256
     * + 48 = 16,730,416, so the opaque literal is 4,294,920,496. Its series uses 1A: 436,207,616 +
     * 16,730,416 = 452,938,032.
     */
    private static final long colorFFFEF6F5 = ColorKt.Color(4294899445L);
    private static final long colorFFFEF1EF = ColorKt.Color(4294898159L);
    private static final long colorFFFDE2DE = ColorKt.Color(4294828766L);
    private static final long colorFFFCD3CE = ColorKt.Color(4294759374L);
    private static final long colorFFFFC0B8 = ColorKt.Color(4294951096L);
    private static final long colorFFFF8F80 = ColorKt.Color(4294938496L);
    private static final long colorFFFF604B = ColorKt.Color(4294926411L);
    private static final long colorFFFF4930 = ColorKt.Color(4294920496L);
    private static final long colorFFDF3F2A = ColorKt.Color(4292820778L);
    private static final long colorFFBE3523 = ColorKt.Color(4290655523L);
    private static final long colorFF9E2C1D = ColorKt.Color(4288556061L);
    private static final long colorFF7E2317 = ColorKt.Color(4286456599L);
    private static final long colorFF5D1A11 = ColorKt.Color(4284291601L);
    private static final long colorFF3D110B = ColorKt.Color(4282192139L);
    private static final long color0DFF4930 = ColorKt.Color(234834224);
    private static final long color1AFF4930 = ColorKt.Color(452938032);
    private static final long color33FF4930 = ColorKt.Color(872368432);
    private static final long color4DFF4930 = ColorKt.Color(1308576048);
    private static final long color66FF4930 = ColorKt.Color(1728006448);
    private static final long color99FF4930 = ColorKt.Color(2583644464L);
    private static final long colorCCFF4930 = ColorKt.Color(3439282480L);
    private static final long colorFFFFF7F5Third = ColorKt.Color(4294965237L);
    private static final long colorFFFFF1EDThird = ColorKt.Color(4294963693L);
    private static final long colorFFFFE5DBThird = ColorKt.Color(4294960603L);
    private static final long colorFFFFD9CAThird = ColorKt.Color(4294957514L);
    private static final long colorFFFFCCB7Third = ColorKt.Color(4294954167L);
    private static final long colorFFFFB294Third = ColorKt.Color(4294947476L);
    private static final long colorFFFF9168Third = ColorKt.Color(4294938984L);
    private static final long colorFFFF7F4DThird = ColorKt.Color(4294934349L);
    private static final long colorFFF86025Third = ColorKt.Color(4294467621L);
    private static final long colorFFE04D14Third = ColorKt.Color(4292889876L);
    private static final long colorFFB83A09Third = ColorKt.Color(4290263561L);
    private static final long colorFF902B04Third = ColorKt.Color(4287638276L);
    private static final long colorFF551902Third = ColorKt.Color(4283767042L);
    private static final long colorFF290B00Third = ColorKt.Color(4280879872L);
    private static final long color0DFF7F4DThird = ColorKt.Color(234848077);
    private static final long color21FF7F4DThird = ColorKt.Color(570392397);
    private static final long color33FF7F4DThird = ColorKt.Color(872382285);
    private static final long color4DFF7F4DThird = ColorKt.Color(1308589901);
    private static final long color66FF7F4DThird = ColorKt.Color(1728020301);
    private static final long color99FF7F4DThird = ColorKt.Color(2583658317L);
    private static final long colorCCFF7F4DThird = ColorKt.Color(3439296333L);
    /**
     * The Third, Fourth and Fifth blue sets that start here each repeat the second blue run and
     * its series field for field. That includes the darker 183668 to 061121 steps and the 21 step,
     * 557,548,278. Editing one set leaves the others as they were.
     */
    private static final long colorFFF3F7FEThird = ColorKt.Color(4294178814L);
    private static final long colorFFEBF2FEThird = ColorKt.Color(4293653246L);
    private static final long colorFFD8E6FDThird = ColorKt.Color(4292404989L);
    private static final long colorFFC4D9FCThird = ColorKt.Color(4291090940L);
    private static final long colorFFB1CDFBThird = ColorKt.Color(4289842683L);
    private static final long colorFF89B4FAThird = ColorKt.Color(4287214842L);
    private static final long colorFF629BF8Third = ColorKt.Color(4284652536L);
    private static final long colorFF3B82F6Third = ColorKt.Color(4282090230L);
    private static final long colorFF2F69C7Third = ColorKt.Color(4281297351L);
    private static final long colorFF235097Third = ColorKt.Color(4280504471L);
    private static final long colorFF183668Second = ColorKt.Color(4279776872L);
    private static final long colorFF122A50Second = ColorKt.Color(4279380560L);
    private static final long colorFF0C1D38Second = ColorKt.Color(4278983992L);
    private static final long colorFF061121Second = ColorKt.Color(4278587681L);
    private static final long color0D3B82F6Third = ColorKt.Color(222003958);
    private static final long color213B82F6Second = ColorKt.Color(557548278);
    private static final long color333B82F6Third = ColorKt.Color(859538166);
    private static final long color4D3B82F6Third = ColorKt.Color(1295745782);
    private static final long color663B82F6Third = ColorKt.Color(1715176182);
    private static final long color993B82F6Third = ColorKt.Color(2570814198L);
    private static final long colorCC3B82F6Third = ColorKt.Color(3426452214L);
    private static final long colorFFF3F7FEFourth = ColorKt.Color(4294178814L);
    private static final long colorFFEBF2FEFourth = ColorKt.Color(4293653246L);
    private static final long colorFFD8E6FDFourth = ColorKt.Color(4292404989L);
    private static final long colorFFC4D9FCFourth = ColorKt.Color(4291090940L);
    private static final long colorFFB1CDFBFourth = ColorKt.Color(4289842683L);
    private static final long colorFF89B4FAFourth = ColorKt.Color(4287214842L);
    private static final long colorFF629BF8Fourth = ColorKt.Color(4284652536L);
    private static final long colorFF3B82F6Fourth = ColorKt.Color(4282090230L);
    private static final long colorFF2F69C7Fourth = ColorKt.Color(4281297351L);
    private static final long colorFF235097Fourth = ColorKt.Color(4280504471L);
    private static final long colorFF183668Third = ColorKt.Color(4279776872L);
    private static final long colorFF122A50Third = ColorKt.Color(4279380560L);
    private static final long colorFF0C1D38Third = ColorKt.Color(4278983992L);
    private static final long colorFF061121Third = ColorKt.Color(4278587681L);
    private static final long color0D3B82F6Fourth = ColorKt.Color(222003958);
    private static final long color213B82F6Third = ColorKt.Color(557548278);
    private static final long color333B82F6Fourth = ColorKt.Color(859538166);
    private static final long color4D3B82F6Fourth = ColorKt.Color(1295745782);
    private static final long color663B82F6Fourth = ColorKt.Color(1715176182);
    private static final long color993B82F6Fourth = ColorKt.Color(2570814198L);
    private static final long colorCC3B82F6Fourth = ColorKt.Color(3426452214L);
    private static final long colorFFF3F7FEFifth = ColorKt.Color(4294178814L);
    private static final long colorFFEBF2FEFifth = ColorKt.Color(4293653246L);
    private static final long colorFFD8E6FDFifth = ColorKt.Color(4292404989L);
    private static final long colorFFC4D9FCFifth = ColorKt.Color(4291090940L);
    private static final long colorFFB1CDFBFifth = ColorKt.Color(4289842683L);
    private static final long colorFF89B4FAFifth = ColorKt.Color(4287214842L);
    private static final long colorFF629BF8Fifth = ColorKt.Color(4284652536L);
    private static final long colorFF3B82F6Fifth = ColorKt.Color(4282090230L);
    private static final long colorFF2F69C7Fifth = ColorKt.Color(4281297351L);
    private static final long colorFF235097Fifth = ColorKt.Color(4280504471L);
    private static final long colorFF183668Fourth = ColorKt.Color(4279776872L);
    private static final long colorFF122A50Fourth = ColorKt.Color(4279380560L);
    private static final long colorFF0C1D38Fourth = ColorKt.Color(4278983992L);
    private static final long colorFF061121Fourth = ColorKt.Color(4278587681L);
    private static final long color0D3B82F6Fifth = ColorKt.Color(222003958);
    private static final long color213B82F6Fourth = ColorKt.Color(557548278);
    private static final long color333B82F6Fifth = ColorKt.Color(859538166);
    private static final long color4D3B82F6Fifth = ColorKt.Color(1295745782);
    private static final long color663B82F6Fifth = ColorKt.Color(1715176182);
    private static final long color993B82F6Fifth = ColorKt.Color(2570814198L);
    private static final long colorCC3B82F6Fifth = ColorKt.Color(3426452214L);
    /**
     * Six extra opaque colors in three pairs, each pair made of a hue and a slightly deeper one.
     * Worked value: 0xFB8E5B is 251 × 65,536 + 142 × 256 + 91 = 16,485,979, so the literal is
     * 4,294,676,059.
     */
    private static final long colorFFFB8E5B = ColorKt.Color(4294676059L);
    private static final long colorFFFA7C41 = ColorKt.Color(4294605889L);
    private static final long colorFFC452C6 = ColorKt.Color(4291056326L);
    private static final long colorFFBE40C0 = ColorKt.Color(4290658496L);
    private static final long colorFF656EE1 = ColorKt.Color(4284837601L);
    private static final long colorFF505ADD = ColorKt.Color(4283456221L);

    /**
     * The mark palettes (MarkColors2). A mark's light solid is its primary colour (app.marks.EventColor),
     * the base of a run above; its dark solid is the next lighter step of that run. Faint and
     * translucent are the base at alpha 0x33 and 0x66 (the dark translucent is the dark solid at
     * 0x66), and the accent is the solid at alpha 0xBF.
     */
    private static final long color66629BF8 = ColorKt.Color(1717738488);
    /**
     * 0xBF is 191, about 75 percent opacity, and 191 × 16,777,216 = 3,204,448,256. Adding 3B82F6's
     * 3,900,150 gives 3,208,348,406. The dark accent on the next line adds 629BF8's 6,462,456
     * instead, giving 3,210,910,712.
     */
    private static final long colorBF3B82F6 = ColorKt.Color(3208348406L);
    private static final long colorBF629BF8 = ColorKt.Color(3210910712L);
    /**
     * Mark 2's dark translucent. 0x3EB7ED is 4,110,317, and 1,711,276,032 + 4,110,317 =
     * 1,715,386,349.
     */
    private static final long color663EB7ED = ColorKt.Color(1715386349);
    private static final long colorBF0EA5E9 = ColorKt.Color(3205408233L);
    private static final long colorBF3EB7ED = ColorKt.Color(3208558573L);
    private static final long colorBF22C55E = ColorKt.Color(3206727006L);
    private static final long colorBF4ED17E = ColorKt.Color(3209613694L);
    /**
     * Mark 4's dark translucent. 0x9DD645 is 10,344,005, and 1,711,276,032 + 10,344,005 =
     * 1,721,620,037.
     */
    private static final long color669DD645 = ColorKt.Color(1721620037);
    private static final long colorBF84CC16 = ColorKt.Color(3213151254L);
    private static final long colorBF9DD645 = ColorKt.Color(3214792261L);
    private static final long colorBFF5800B = ColorKt.Color(3220537355L);
    private static final long colorBFF7993C = ColorKt.Color(3220674876L);
    /**
     * Mark 6's dark translucent. 0xFFCD39 is 16,764,217, and 1,711,276,032 + 16,764,217 =
     * 1,728,040,249.
     */
    private static final long color66FFCD39 = ColorKt.Color(1728040249);
    private static final long colorBFFFC107 = ColorKt.Color(3221209351L);
    private static final long colorBFFFCD39 = ColorKt.Color(3221212473L);
    private static final long colorBFEF4444 = ColorKt.Color(3220128836L);
    private static final long colorBFF26969 = ColorKt.Color(3220334953L);
    private static final long colorBFEC48BE = ColorKt.Color(3219933374L);
    private static final long colorBFF06DCB = ColorKt.Color(3220205003L);
    /**
     * Mark 9's dark translucent. 0xA27DF8 is 10,649,080, and 1,711,276,032 + 10,649,080 =
     * 1,721,925,112.
     */
    private static final long color66A27DF8 = ColorKt.Color(1721925112);
    private static final long colorBF8B5CF6 = ColorKt.Color(3213581558L);
    private static final long colorBFA27DF8 = ColorKt.Color(3215097336L);
    /**
     * Mark 10's dark translucent. 0xBDBFC8 is 12,435,400, and 1,711,276,032 + 12,435,400 =
     * 1,723,711,432. The next line's gray accent is 3,204,448,256 + 11,909,056 = 3,216,357,312.
     */
    private static final long color66BDBFC8 = ColorKt.Color(1723711432);
    private static final long colorBFB5B7C0 = ColorKt.Color(3216357312L);
    private static final long colorBFBDBFC8 = ColorKt.Color(3216883656L);

    /**
     * The constructor is empty and private, so the class never holds per-object state, and
     * instance is the only object made here.
     */
    private ColorPalette(){}

    /**
     * Each getter is an instance method that returns one static final field. It returns the same
     * value on every call, so callers can read it as often as needed. Worked value for this one:
     * 0x4D is 77, about 30 percent opacity, and 1,291,845,632 + 3,900,150 = 1,295,745,782.
     */
    public long getColor4D3B82F6(){
        return color4D3B82F6;
    }

    public long getColorFFFFC107(){
        return colorFFFFC107;
    }

    public long getColorFF84CC16(){
        return colorFF84CC16;
    }

    public long getColorFFC5334C(){
        return colorFFC5334C;
    }

    public long getColorFFEBEFFF(){
        return colorFFEBEFFF;
    }

    /**
     * Returns a field whose literal, 4,284,037,284, is the same as that of colorFF5938A4, which
     * getColorFF5938A4 returns. The two getters therefore give equal values, even though they read
     * different fields.
     */
    public long getColorFF5938A4Second(){
        return colorFF5938A4Second;
    }

    public long getColor1A0BB552(){
        return color1A0BB552;
    }

    public long getColor663B82F6(){
        return color663B82F6;
    }

    public long getColorFFCC9A06(){
        return colorFFCC9A06;
    }

    public long getColorFF6AA312(){
        return colorFF6AA312;
    }

    public long getColor1AF43F5E(){
        return color1AF43F5E;
    }

    public long getColorFF718BE8(){
        return colorFF718BE8;
    }

    /**
     * Returns the violet value at 0x1A, 445,340,918, the same value getColor1A8B5CF6 returns from
     * the first violet series.
     */
    public long getColor1A8B5CF6Second(){
        return color1A8B5CF6Second;
    }

    /**
     * The 0x21 step, about 13 percent opacity, between the 1A and 33 steps. The literal is
     * 553,648,128 + 767,314 = 554,415,442.
     */
    public long getColor210BB552(){
        return color210BB552;
    }

    public long getColorFFEDEFF0(){
        return colorFFEDEFF0;
    }

    public long getColorFF997404(){
        return colorFF997404;
    }

    public long getColorFF4F7A0D(){
        return colorFF4F7A0D;
    }

    public long getColorFFE7F6FD(){
        return colorFFE7F6FD;
    }

    public long getColorFF5372E1(){
        return colorFF5372E1;
    }

    public long getColor338B5CF6Second(){
        return color338B5CF6Second;
    }

    public long getColor330BB552(){
        return color330BB552;
    }

    public long getColorFF242429(){
        return colorFF242429;
    }

    public long getColorFF614A08(){
        return colorFF614A08;
    }

    public long getColorFF355209(){
        return colorFF355209;
    }

    public long getColorFFB7E4F8(){
        return colorFFB7E4F8;
    }

    public long getColorFF13245F(){
        return colorFF13245F;
    }

    public long getColor4D8B5CF6Second(){
        return color4D8B5CF6Second;
    }

    public long getColor4D0BB552(){
        return color4D0BB552;
    }

    /**
     * The darkest opaque gray, 4,279,505,943.
     */
    public long getColorFF141417(){
        return colorFF141417;
    }

    public long getColor1AFFC107(){
        return color1AFFC107;
    }

    public long getColor1A84CC16(){
        return color1A84CC16;
    }

    public long getColorFF9FDBF6(){
        return colorFF9FDBF6;
    }

    public long getColor215372E1(){
        return color215372E1;
    }

    public long getColor668B5CF6Second(){
        return color668B5CF6Second;
    }

    public long getColor660BB552(){
        return color660BB552;
    }

    public long getColorFFE7E9ED(){
        return colorFFE7E9ED;
    }

    public long getColor33FFC107(){
        return color33FFC107;
    }

    public long getColor3384CC16(){
        return color3384CC16;
    }

    public long getColorFF3EB7ED(){
        return colorFF3EB7ED;
    }

    public long getColor335372E1(){
        return color335372E1;
    }

    /**
     * getColorFFFF9168, this getter and getColorFFFF9168Third each read a separate field, but all
     * three fields hold 4,294,938,984. That is 4,278,190,080 plus 0xFF9168, which is 16,748,904.
     */
    public long getColorFFFF9168Second(){
        return colorFFFF9168Second;
    }

    public long getColorFFFF604B(){
        return colorFFFF604B;
    }

    public long getColorFFE1E3E7(){
        return colorFFE1E3E7;
    }

    public long getColor4DFFC107(){
        return color4DFFC107;
    }

    public long getColor4D84CC16(){
        return color4D84CC16;
    }

    public long getColorFF0EA5E9(){
        return colorFF0EA5E9;
    }

    public long getColorFFFF8585(){
        return colorFFFF8585;
    }

    public long getColorFFFF7F4DSecond(){
        return colorFFFF7F4DSecond;
    }

    public long getColorFFFF4930(){
        return colorFFFF4930;
    }

    public long getColorFFDADCE1(){
        return colorFFDADCE1;
    }

    public long getColor66FFC107(){
        return color66FFC107;
    }

    public long getColor6684CC16(){
        return color6684CC16;
    }

    public long getColorFF0B84BA(){
        return colorFF0B84BA;
    }

    /**
     * The value is 4,294,927,974, the same literal as colorFFFF6666 at the head of the first
     * five-color group.
     */
    public long getColorFFFF6666Second(){
        return colorFFFF6666Second;
    }

    public long getColorFFF86025Second(){
        return colorFFF86025Second;
    }

    public long getColorFFDF3F2A(){
        return colorFFDF3F2A;
    }

    public long getColorFFD2D4DA(){
        return colorFFD2D4DA;
    }

    public long getColor99FFC107(){
        return color99FFC107;
    }

    public long getColor9984CC16(){
        return color9984CC16;
    }

    public long getColorFF08638C(){
        return colorFF08638C;
    }

    public long getColorFFFF4545(){
        return colorFFFF4545;
    }

    public long getColorFFE04D14Second(){
        return colorFFE04D14Second;
    }

    public long getColorFFBE3523(){
        return colorFFBE3523;
    }

    public long getColorFFCBCED5(){
        return colorFFCBCED5;
    }

    public long getColorFFDCF7EE(){
        return colorFFDCF7EE;
    }

    public long getColorFFFEF3E7(){
        return colorFFFEF3E7;
    }

    public long getColorFF103E53(){
        return colorFF103E53;
    }

    public long getColorFFDA3131(){
        return colorFFDA3131;
    }

    /**
     * The coral 0x21 step, 570,392,397. getColor21FF7F4DThird returns an equal value from the
     * Third copy.
     */
    public long getColor21FF7F4DSecond(){
        return color21FF7F4DSecond;
    }

    public long getColor1AFF4930(){
        return color1AFF4930;
    }

    public long getColorFFC3C5CE(){
        return colorFFC3C5CE;
    }

    public long getColorFF98E2CA(){
        return colorFF98E2CA;
    }

    public long getColorFFFCD9B6(){
        return colorFFFCD9B6;
    }

    public long getColor1A0EA5E9(){
        return color1A0EA5E9;
    }

    public long getColorFFB52121(){
        return colorFFB52121;
    }

    public long getColor33FF7F4DSecond(){
        return color33FF7F4DSecond;
    }

    public long getColor33FF4930(){
        return color33FF4930;
    }

    public long getColorFFBDBFC8(){
        return colorFFBDBFC8;
    }

    public long getColorFF3DC799(){
        return colorFF3DC799;
    }

    public long getColorFFFBCC9D(){
        return colorFFFBCC9D;
    }

    public long getColor330EA5E9(){
        return color330EA5E9;
    }

    /**
     * The 0x21 step over FF3333: 553,648,128 + 16,724,787 = 570,372,915.
     */
    public long getColor21FF3333(){
        return color21FF3333;
    }

    public long getColor4DFF7F4DSecond(){
        return color4DFF7F4DSecond;
    }

    public long getColor4DFF4930(){
        return color4DFF4930;
    }

    public long getColorFFF3F4F5(){
        return colorFFF3F4F5;
    }

    public long getColorFF10B981(){
        return colorFF10B981;
    }

    public long getColorFFF9B36D(){
        return colorFFF9B36D;
    }

    public long getColor4D0EA5E9(){
        return color4D0EA5E9;
    }

    public long getColor33FF3333(){
        return color33FF3333;
    }

    public long getColor66FF7F4DSecond(){
        return color66FF7F4DSecond;
    }

    public long getColor66FF4930(){
        return color66FF4930;
    }

    public long getColorFFB5B7C0(){
        return colorFFB5B7C0;
    }

    public long getColorFF0D9467(){
        return colorFF0D9467;
    }

    public long getColorFFF7993C(){
        return colorFFF7993C;
    }

    public long getColor660EA5E9(){
        return color660EA5E9;
    }

    public long getColor4DFF3333(){
        return color4DFF3333;
    }

    public long getColorFF4DD2EF(){
        return colorFF4DD2EF;
    }

    public long getColorFFFFFDF0(){
        return colorFFFFFDF0;
    }

    public long getColorFF9799A3(){
        return colorFF9799A3;
    }

    public long getColor1A10B981(){
        return color1A10B981;
    }

    public long getColorFFF5800B(){
        return colorFFF5800B;
    }

    public long getColorFFDFF7F4(){
        return colorFFDFF7F4;
    }

    public long getColor66FF3333(){
        return color66FF3333;
    }

    public long getColorFF2AC4E5(){
        return colorFF2AC4E5;
    }

    public long getColorFFFFF9C4(){
        return colorFFFFF9C4;
    }

    public long getColorFF878994(){
        return colorFF878994;
    }

    public long getColorFFE9F9EF(){
        return colorFFE9F9EF;
    }

    public long getColorFFC46709(){
        return colorFFC46709;
    }

    public long getColorFFB2E9E3(){
        return colorFFB2E9E3;
    }

    /**
     * getColorFF2AC4E5 and this getter read twin fields that both hold 4,280,992,997. That is
     * 4,278,190,080 plus 0x2AC4E5, which is 2,802,917.
     */
    public long getColorFF2AC4E5Second(){
        return colorFF2AC4E5Second;
    }

    public long getColorFF0BB1D5(){
        return colorFF0BB1D5;
    }

    public long getColorFFFFF7B1(){
        return colorFFFFF7B1;
    }

    public long getColorFF797B85(){
        return colorFF797B85;
    }

    public long getColorFFBDEECF(){
        return colorFFBDEECF;
    }

    public long getColorFF934D07(){
        return colorFF934D07;
    }

    public long getColorFF9CE2DA(){
        return colorFF9CE2DA;
    }

    public long getColorFF0BB1D5Second(){
        return colorFF0BB1D5Second;
    }

    public long getColorFF039FC1(){
        return colorFF039FC1;
    }

    public long getColorFFFFEF62(){
        return colorFFFFEF62;
    }

    public long getColorFF6B6C77(){
        return colorFF6B6C77;
    }

    public long getColorFFA7E8BF(){
        return colorFFA7E8BF;
    }

    public long getColorFF5D3309(){
        return colorFF5D3309;
    }

    public long getColorFF41C6B7(){
        return colorFF41C6B7;
    }

    public long getColorFF039FC1Second(){
        return colorFF039FC1Second;
    }

    public long getColorFF018CAA(){
        return colorFF018CAA;
    }

    public long getColorFFFFEB3B(){
        return colorFFFFEB3B;
    }

    public long getColorFF5D5D67(){
        return colorFF5D5D67;
    }

    public long getColorFF7ADC9E(){
        return colorFF7ADC9E;
    }

    public long getColor1AF5800B(){
        return color1AF5800B;
    }

    public long getColorFF14B8A6(){
        return colorFF14B8A6;
    }

    public long getColorFF018CAASecond(){
        return colorFF018CAASecond;
    }

    public long getColorFF003540(){
        return colorFF003540;
    }

    public long getColorFFD0BF2F(){
        return colorFFD0BF2F;
    }

    public long getColorFF505059(){
        return colorFF505059;
    }

    public long getColorFF4ED17E(){
        return colorFF4ED17E;
    }

    public long getColor33F5800B(){
        return color33F5800B;
    }

    public long getColorFF109385(){
        return colorFF109385;
    }

    /**
     * Reads the 1A step from the repeated cyan-blue set: 436,207,616 + 766,421 = 436,974,037.
     */
    public long getColor1A0BB1D5(){
        return color1A0BB1D5;
    }

    public long getColor210BB1D5(){
        return color210BB1D5;
    }

    public long getColorFF6A621F(){
        return colorFF6A621F;
    }

    public long getColorFF42424B(){
        return colorFF42424B;
    }

    public long getColorFF22C55E(){
        return colorFF22C55E;
    }

    public long getColor4DF5800B(){
        return color4DF5800B;
    }

    public long getColorFF0C6E64(){
        return colorFF0C6E64;
    }

    /**
     * This getter and getColor330BB1D5 on the next line return the same value, 855,638,016 +
     * 766,421 = 856,404,437, but read separate fields.
     */
    public long getColor330BB1D5Second(){
        return color330BB1D5Second;
    }

    public long getColor330BB1D5(){
        return color330BB1D5;
    }

    public long getColor1AFFEB3B(){
        return color1AFFEB3B;
    }

    public long getColorFF34343C(){
        return colorFF34343C;
    }

    public long getColorFF1B9E4B(){
        return colorFF1B9E4B;
    }

    public long getColor66F5800B(){
        return color66F5800B;
    }

    public long getColorFF0C453F(){
        return colorFF0C453F;
    }

    public long getColor4D0BB1D5Second(){
        return color4D0BB1D5Second;
    }

    public long getColor4D0BB1D5(){
        return color4D0BB1D5;
    }

    public long getColor1AB5B7C0(){
        return color1AB5B7C0;
    }

    public long getColorFF147638(){
        return colorFF147638;
    }

    public long getColorFFFDEDF8(){
        return colorFFFDEDF8;
    }

    public long getColor1A14B8A6(){
        return color1A14B8A6;
    }

    public long getColor660BB1D5Second(){
        return color660BB1D5Second;
    }

    public long getColor660BB1D5(){
        return color660BB1D5;
    }

    public long getColor26B5B7C0(){
        return color26B5B7C0;
    }

    public long getColorFF0E4F26(){
        return colorFF0E4F26;
    }

    public long getColorFFF9C8EB(){
        return colorFFF9C8EB;
    }

    public long getColor3314B8A6(){
        return color3314B8A6;
    }

    public long getColorFF85B3FF(){
        return colorFF85B3FF;
    }

    public long getColorFFFB8E5B(){
        return colorFFFB8E5B;
    }

    public long getColor33B5B7C0(){
        return color33B5B7C0;
    }

    public long getColor1A22C55E(){
        return color1A22C55E;
    }

    public long getColorFFF7B6E5(){
        return colorFFF7B6E5;
    }

    public long getColor4D14B8A6(){
        return color4D14B8A6;
    }

    public long getColorFF5C99FF(){
        return colorFF5C99FF;
    }

    public long getColorFFFA7C41(){
        return colorFFFA7C41;
    }

    public long getColor40B5B7C0(){
        return color40B5B7C0;
    }

    public long getColor3322C55E(){
        return color3322C55E;
    }

    public long getColorFFF06DCB(){
        return colorFFF06DCB;
    }

    public long getColor6614B8A6(){
        return color6614B8A6;
    }

    /**
     * The value is 4,281,565,439, equal to colorFF3380FF in the five-color groups.
     */
    public long getColorFF3380FFSecond(){
        return colorFF3380FFSecond;
    }

    public long getColorFFC452C6(){
        return colorFFC452C6;
    }

    public long getColorFFFDF7E6(){
        return colorFFFDF7E6;
    }

    public long getColor4DB5B7C0(){
        return color4DB5B7C0;
    }

    public long getColor4D22C55E(){
        return color4D22C55E;
    }

    public long getColorFFEC48BE(){
        return colorFFEC48BE;
    }

    public long getColorFFF3EFFE(){
        return colorFFF3EFFE;
    }

    public long getColorFF004CC7(){
        return colorFF004CC7;
    }

    public long getColorFFBE40C0(){
        return colorFFBE40C0;
    }

    public long getColorFFF7E19C(){
        return colorFFF7E19C;
    }

    public long getColor66B5B7C0(){
        return color66B5B7C0;
    }

    public long getColor6622C55E(){
        return color6622C55E;
    }

    public long getColorFFBF3A99(){
        return colorFFBF3A99;
    }

    public long getColorFFDCCEFC(){
        return colorFFDCCEFC;
    }

    public long getColorFF003B97(){
        return colorFF003B97;
    }

    public long getColorFF656EE1(){
        return colorFF656EE1;
    }

    public long getColorFFEEC239(){
        return colorFFEEC239;
    }

    public long getColor80B5B7C0(){
        return color80B5B7C0;
    }

    public long getColorFFFAFBEB(){
        return colorFFFAFBEB;
    }

    public long getColorFF922C75(){
        return colorFF922C75;
    }

    public long getColorFFD1BEFB(){
        return colorFFD1BEFB;
    }

    public long getColor213380FF(){
        return color213380FF;
    }

    public long getColorFF505ADD(){
        return colorFF505ADD;
    }

    public long getColorFFEAB308(){
        return colorFFEAB308;
    }

    public long getColor99B5B7C0(){
        return color99B5B7C0;
    }

    public long getColorFFF0F4C4(){
        return colorFFF0F4C4;
    }

    public long getColorFF5E244E(){
        return colorFF5E244E;
    }

    public long getColorFFB99DFA(){
        return colorFFB99DFA;
    }

    public long getColor333380FF(){
        return color333380FF;
    }

    public long getColorFFF9C56D(){
        return colorFFF9C56D;
    }

    public long getColorFFBB8F06(){
        return colorFFBB8F06;
    }

    public long getColorCCB5B7C0(){
        return colorCCB5B7C0;
    }

    public long getColorFFEBF1B0(){
        return colorFFEBF1B0;
    }

    public long getColor1AEC48BE(){
        return color1AEC48BE;
    }

    public long getColorFFA27DF8(){
        return colorFFA27DF8;
    }

    public long getColor4D3380FF(){
        return color4D3380FF;
    }

    public long getColorFFF7B13C(){
        return colorFFF7B13C;
    }

    public long getColor1AEAB308(){
        return color1AEAB308;
    }

    public long getColor339799A3(){
        return color339799A3;
    }

    public long getColorFFD7E361(){
        return colorFFD7E361;
    }

    public long getColor33EC48BE(){
        return color33EC48BE;
    }

    public long getColorFF8B5CF6(){
        return colorFF8B5CF6;
    }

    public long getColor663380FF(){
        return color663380FF;
    }

    public long getColorFFF59E0B(){
        return colorFFF59E0B;
    }

    /**
     * Opaque black, 4,278,190,080.
     */
    public long getColorBlack(){
        return colorBlack;
    }

    public long getColor4D9799A3(){
        return color4D9799A3;
    }

    public long getColorFFCDDC39(){
        return colorFFCDDC39;
    }

    public long getColor4DEC48BE(){
        return color4DEC48BE;
    }

    public long getColorFF724ACD(){
        return colorFF724ACD;
    }

    public long getColorFF89B4FASecond(){
        return colorFF89B4FASecond;
    }

    public long getColorFFC47E09(){
        return colorFFC47E09;
    }

    /**
     * Transparent black, built from Color(0).
     */
    public long getColor00000000(){
        return color00000000;
    }

    public long getColor669799A3(){
        return color669799A3;
    }

    public long getColorFFA4B02E(){
        return colorFFA4B02E;
    }

    public long getColor66EC48BE(){
        return color66EC48BE;
    }

    public long getColorFF5938A4(){
        return colorFF5938A4;
    }

    public long getColorFF629BF8Second(){
        return colorFF629BF8Second;
    }

    public long getColorFF935F07(){
        return colorFF935F07;
    }

    public long getColor1A000000(){
        return color1A000000;
    }

    public long getColorCC42424B(){
        return colorCC42424B;
    }

    public long getColorFF7B8422(){
        return colorFF7B8422;
    }

    public long getColorFFFF3398(){
        return colorFFFF3398;
    }

    public long getColorFF432E72(){
        return colorFF432E72;
    }

    public long getColorFF3B82F6Second(){
        return colorFF3B82F6Second;
    }

    public long getColor21F59E0B(){
        return color21F59E0B;
    }

    public long getColor66000000(){
        return color66000000;
    }

    /**
     * The gray 28282E at 0xE6, about 90 percent opacity: 3,861,391,406.
     */
    public long getColorE628282E(){
        return colorE628282E;
    }

    public long getColorFF4E531C(){
        return colorFF4E531C;
    }

    public long getColorFFFDECEC(){
        return colorFFFDECEC;
    }

    public long getColor1A8B5CF6(){
        return color1A8B5CF6;
    }

    public long getColorFF2F69C7Second(){
        return colorFF2F69C7Second;
    }

    public long getColor33F59E0B(){
        return color33F59E0B;
    }

    public long getColor0D000000(){
        return color0D000000;
    }

    public long getColorFFE6F8FB(){
        return colorFFE6F8FB;
    }

    public long getColor1ACDDC39(){
        return color1ACDDC39;
    }

    public long getColorFFFAC7C7(){
        return colorFFFAC7C7;
    }

    public long getColor338B5CF6(){
        return color338B5CF6;
    }

    public long getColorFF235097Second(){
        return colorFF235097Second;
    }

    public long getColor4DF59E0B(){
        return color4DF59E0B;
    }

    public long getColor80000000(){
        return color80000000;
    }

    public long getColorFFB4E9F2(){
        return colorFFB4E9F2;
    }

    public long getColor33CDDC39(){
        return color33CDDC39;
    }

    public long getColorFFF9B4B4(){
        return colorFFF9B4B4;
    }

    public long getColor4D8B5CF6(){
        return color4D8B5CF6;
    }

    public long getColor213B82F6(){
        return color213B82F6;
    }

    public long getColor66F59E0B(){
        return color66F59E0B;
    }

    public long getColor99000000(){
        return color99000000;
    }

    public long getColorFF9BE2EE(){
        return colorFF9BE2EE;
    }

    public long getColor4DCDDC39(){
        return color4DCDDC39;
    }

    public long getColorFFF58F8F(){
        return colorFFF58F8F;
    }

    public long getColor668B5CF6(){
        return color668B5CF6;
    }

    public long getColor333B82F6Second(){
        return color333B82F6Second;
    }

    public long getColorFF7ADC9ESecond(){
        return colorFF7ADC9ESecond;
    }

    public long getColorB3000000(){
        return colorB3000000;
    }

    public long getColorFF38C5DD(){
        return colorFF38C5DD;
    }

    public long getColor66CDDC39(){
        return color66CDDC39;
    }

    public long getColorFFF26969(){
        return colorFFF26969;
    }

    /**
     * Opaque white, 4,294,967,295.
     */
    public long getColorWhite(){
        return colorWhite;
    }

    public long getColor4D3B82F6Second(){
        return color4D3B82F6Second;
    }

    public long getColorFF4ED17ESecond(){
        return colorFF4ED17ESecond;
    }

    public long getColorCC000000(){
        return colorCC000000;
    }

    public long getColorFF06B6D4(){
        return colorFF06B6D4;
    }

    public long getColor99CDDC39(){
        return color99CDDC39;
    }

    public long getColorFFEF4444(){
        return colorFFEF4444;
    }

    /**
     * Transparent white, 16,777,215. It differs from getColor00000000 only in its RGB channels.
     */
    public long getColor00FFFFFF(){
        return color00FFFFFF;
    }

    public long getColor663B82F6Second(){
        return color663B82F6Second;
    }

    public long getColorFF22C55ESecond(){
        return colorFF22C55ESecond;
    }

    public long getColorFFEBF2FE(){
        return colorFFEBF2FE;
    }

    public long getColorFF0592AA(){
        return colorFF0592AA;
    }

    public long getColorCCCDDC39(){
        return colorCCCDDC39;
    }

    public long getColorFFC13737(){
        return colorFFC13737;
    }

    public long getColor1AFFFFFF(){
        return color1AFFFFFF;
    }

    public long getColorFFFF9168Third(){
        return colorFFFF9168Third;
    }

    public long getColorFF1B9E4BSecond(){
        return colorFF1B9E4BSecond;
    }

    public long getColorFFC4D9FC(){
        return colorFFC4D9FC;
    }

    public long getColorFF046D7F(){
        return colorFF046D7F;
    }

    public long getColorFFEFF0FE(){
        return colorFFEFF0FE;
    }

    public long getColorFF932929(){
        return colorFF932929;
    }

    /**
     * White at 0x80, about 50 percent opacity: 2,164,260,863.
     */
    public long getColor80FFFFFF(){
        return color80FFFFFF;
    }

    public long getColorFFFF7F4DThird(){
        return colorFFFF7F4DThird;
    }

    public long getColorFF147638Second(){
        return colorFF147638Second;
    }

    public long getColorFFB1CDFB(){
        return colorFFB1CDFB;
    }

    public long getColorFF074650(){
        return colorFF074650;
    }

    public long getColorFFC1C2F9(){
        return colorFFC1C2F9;
    }

    public long getColorFF5F2222(){
        return colorFF5F2222;
    }

    public long getColorCCFFFFFF(){
        return colorCCFFFFFF;
    }

    public long getColorFFF86025Third(){
        return colorFFF86025Third;
    }

    /**
     * The 0x21 green step, 555,926,878.
     */
    public long getColor2122C55E(){
        return color2122C55E;
    }

    public long getColorFF89B4FA(){
        return colorFF89B4FA;
    }

    public long getColor1A06B6D4(){
        return color1A06B6D4;
    }

    public long getColorFF8285F4(){
        return colorFF8285F4;
    }

    public long getColor1AEF4444(){
        return color1AEF4444;
    }

    public long getColorE6FFFFFF(){
        return colorE6FFFFFF;
    }

    public long getColorFFE04D14Third(){
        return colorFFE04D14Third;
    }

    public long getColor3322C55ESecond(){
        return color3322C55ESecond;
    }

    /**
     * Reads the same field as getDarkMark1Solid, so both return 4,284,652,536 and change together
     * if that field is edited.
     */
    public long getColorFF629BF8(){
        return colorFF629BF8;
    }

    public long getColor3306B6D4(){
        return color3306B6D4;
    }

    public long getColorFF6366F1(){
        return colorFF6366F1;
    }

    public long getColor33EF4444(){
        return color33EF4444;
    }

    public long getColorFFFFE5DB(){
        return colorFFFFE5DB;
    }

    public long getColor21FF7F4DThird(){
        return color21FF7F4DThird;
    }

    public long getColor4D22C55ESecond(){
        return color4D22C55ESecond;
    }

    /**
     * Reads the same field as getLightMark1Solid: 4,282,090,230.
     */
    public long getColorFF3B82F6(){
        return colorFF3B82F6;
    }

    public long getColor4D06B6D4(){
        return color4D06B6D4;
    }

    public long getColorFF5052C9(){
        return colorFF5052C9;
    }

    public long getColor4DEF4444(){
        return color4DEF4444;
    }

    public long getColorFFFF9168(){
        return colorFFFF9168;
    }

    public long getColor33FF7F4DThird(){
        return color33FF7F4DThird;
    }

    public long getColor6622C55ESecond(){
        return color6622C55ESecond;
    }

    public long getColorFF2F69C7(){
        return colorFF2F69C7;
    }

    public long getColor6606B6D4(){
        return color6606B6D4;
    }

    public long getColor1A6366F1(){
        return color1A6366F1;
    }

    public long getColor66EF4444(){
        return color66EF4444;
    }

    public long getColorFFFF7F4D(){
        return colorFFFF7F4D;
    }

    public long getColor4DFF7F4DThird(){
        return color4DFF7F4DThird;
    }

    public long getColorFF1DCC66(){
        return colorFF1DCC66;
    }

    public long getColorFF235097(){
        return colorFF235097;
    }

    public long getColorFFFFF9E6(){
        return colorFFFFF9E6;
    }

    public long getColorFFF3FAE8(){
        return colorFFF3FAE8;
    }

    public long getColorFFFEECEF(){
        return colorFFFEECEF;
    }

    public long getColorFFF86025(){
        return colorFFF86025;
    }

    public long getColor66FF7F4DThird(){
        return color66FF7F4DThird;
    }

    public long getColorFF0BB552(){
        return colorFF0BB552;
    }

    public long getColorFF25395B(){
        return colorFF25395B;
    }

    public long getColorFFFFECB5(){
        return colorFFFFECB5;
    }

    public long getColorFFDAF0B9(){
        return colorFFDAF0B9;
    }

    public long getColorFFFBB2BF(){
        return colorFFFBB2BF;
    }

    public long getColorFFE04D14(){
        return colorFFE04D14;
    }

    public long getColorFFA27DF8Second(){
        return colorFFA27DF8Second;
    }

    public long getColorFF039941(){
        return colorFF039941;
    }

    public long getColor1A3B82F6(){
        return color1A3B82F6;
    }

    public long getColorFFFFE69C(){
        return colorFFFFE69C;
    }

    public long getColorFFCEEBA2(){
        return colorFFCEEBA2;
    }

    public long getColorFFF6657E(){
        return colorFFF6657E;
    }

    public long getColor33FF7F4D(){
        return color33FF7F4D;
    }

    public long getColorFF8B5CF6Second(){
        return colorFF8B5CF6Second;
    }

    public long getColorFF008035(){
        return colorFF008035;
    }

    public long getColor333B82F6(){
        return color333B82F6;
    }

    public long getColorFFFFCD39(){
        return colorFFFFCD39;
    }

    public long getColorFF9DD645(){
        return colorFF9DD645;
    }

    public long getColorFFF43F5E(){
        return colorFFF43F5E;
    }

    public long getColor4DFF7F4D(){
        return color4DFF7F4D;
    }

    public long getColorFF724ACDSecond(){
        return colorFF724ACDSecond;
    }

    public long getColorFF00220E(){
        // 0x00220E is 34 × 256 + 14 = 8,718, so this dark green is 4,278,190,080 + 8,718 =
        // 4,278,198,798.
        return colorFF00220E;
    }

    // Mark palettes: blue, sky, green, lime, orange, amber, red, pink, violet, gray.
    public long getLightMark1Solid(){ return colorFF3B82F6; }
    /**
     * 629BF8 sits directly above 3B82F6 in the first blue run. Its value is 4,278,190,080 +
     * 6,462,456 = 4,284,652,536.
     */
    public long getDarkMark1Solid(){ return colorFF629BF8; }
    /**
     * One faint getter serves both themes and is built from the light base: 855,638,016 +
     * 3,900,150 = 859,538,166. It reads the same field as getColor333B82F6.
     */
    public long getMark1Faint(){ return color333B82F6; }
    /**
     * 1,711,276,032 + 6,462,456 = 1,717,738,488, which is 629BF8 at 0x66.
     */
    public long getDarkMark1Translucent(){ return color66629BF8; }
    /**
     * 3,208,348,406 for light and 3,210,910,712 for dark. The two accents share alpha 0xBF and
     * differ only in RGB.
     */
    public long getLightMark1Accent(){ return colorBF3B82F6; }
    public long getDarkMark1Accent(){ return colorBF629BF8; }
    /**
     * Mark 2 pairs 0EA5E9, at 4,279,150,057, with the sky step above it, 3EB7ED, at 4,278,190,080
     * + 4,110,317 = 4,282,300,397. Its faint shade is 855,638,016 + 959,977 = 856,597,993.
     */
    public long getLightMark2Solid(){ return colorFF0EA5E9; }
    public long getDarkMark2Solid(){ return colorFF3EB7ED; }
    public long getMark2Faint(){ return color330EA5E9; }
    /**
     * Light translucent 1,711,276,032 + 959,977 = 1,712,236,009. Dark translucent 1,715,386,349 is
     * built from the dark base instead. Mark 2's accents follow: 3,205,408,233 for light and
     * 3,208,558,573 for dark.
     */
    public long getLightMark2Translucent(){ return color660EA5E9; }
    public long getDarkMark2Translucent(){ return color663EB7ED; }
    public long getLightMark2Accent(){ return colorBF0EA5E9; }
    public long getDarkMark2Accent(){ return colorBF3EB7ED; }
    /**
     * Mark 3 pairs 22C55E, at 4,280,468,830, with 4ED17E, at 4,278,190,080 + 5,165,438 =
     * 4,283,355,518. Its faint shade is 857,916,766.
     */
    public long getLightMark3Solid(){ return colorFF22C55E; }
    public long getDarkMark3Solid(){ return colorFF4ED17E; }
    public long getMark3Faint(){ return color3322C55E; }
    /**
     * One translucent getter serves both themes: the light base at 0x66, which is 1,713,554,782.
     * Mark 3's accents are 3,206,727,006 for light and 3,209,613,694 for dark.
     */
    public long getMark3Translucent(){ return color6622C55E; }
    public long getLightMark3Accent(){ return colorBF22C55E; }
    public long getDarkMark3Accent(){ return colorBF4ED17E; }
    /**
     * Mark 4 pairs 84CC16, at 4,286,893,078, with 9DD645, at 4,288,534,085. Faint is 864,341,014,
     * light translucent 1,719,979,030 and dark translucent 1,721,620,037. The accents are
     * 3,213,151,254 and 3,214,792,261.
     */
    public long getLightMark4Solid(){ return colorFF84CC16; }
    public long getDarkMark4Solid(){ return colorFF9DD645; }
    public long getMark4Faint(){ return color3384CC16; }
    public long getLightMark4Translucent(){ return color6684CC16; }
    public long getDarkMark4Translucent(){ return color669DD645; }
    public long getLightMark4Accent(){ return colorBF84CC16; }
    public long getDarkMark4Accent(){ return colorBF9DD645; }
    /**
     * Mark 5 pairs F5800B, at 4,294,279,179, with F7993C, at 4,294,416,700. Faint is 855,638,016 +
     * 16,089,099 = 871,727,115. A single translucent, 1,727,365,131, serves both themes, and the
     * accents are 3,220,537,355 and 3,220,674,876.
     */
    public long getLightMark5Solid(){ return colorFFF5800B; }
    public long getDarkMark5Solid(){ return colorFFF7993C; }
    public long getMark5Faint(){ return color33F5800B; }
    public long getMark5Translucent(){ return color66F5800B; }
    public long getLightMark5Accent(){ return colorBFF5800B; }
    public long getDarkMark5Accent(){ return colorBFF7993C; }
    /**
     * Mark 6 pairs FFC107, at 4,294,951,175, with FFCD39, at 4,294,954,297. Faint is 872,399,111,
     * and the translucents are 1,728,037,127 for light and 1,728,040,249 for dark. The light
     * accent is 3,204,448,256 + 16,761,095 = 3,221,209,351.
     */
    public long getLightMark6Solid(){ return colorFFFFC107; }
    public long getDarkMark6Solid(){ return colorFFFFCD39; }
    public long getMark6Faint(){ return color33FFC107; }
    public long getLightMark6Translucent(){ return color66FFC107; }
    public long getDarkMark6Translucent(){ return color66FFCD39; }
    public long getLightMark6Accent(){ return colorBFFFC107; }
    public long getDarkMark6Accent(){ return colorBFFFCD39; }
    /**
     * Mark 7 pairs EF4444, at 4,293,870,660, with F26969, at 4,294,076,777. Faint is 871,318,596,
     * and one translucent serves both themes. The light accent is 3,204,448,256 + 15,680,580 =
     * 3,220,128,836.
     */
    public long getLightMark7Solid(){ return colorFFEF4444; }
    public long getDarkMark7Solid(){ return colorFFF26969; }
    public long getMark7Faint(){ return color33EF4444; }
    public long getMark7Translucent(){ return color66EF4444; }
    public long getLightMark7Accent(){ return colorBFEF4444; }
    public long getDarkMark7Accent(){ return colorBFF26969; }
    /**
     * Mark 8 pairs EC48BE, at 4,293,675,198, with F06DCB, at 4,293,946,827. Faint and translucent
     * are each shared by both themes. The accents are 3,219,933,374 and 3,220,205,003.
     */
    public long getLightMark8Solid(){ return colorFFEC48BE; }
    public long getDarkMark8Solid(){ return colorFFF06DCB; }
    public long getMark8Faint(){ return color33EC48BE; }
    public long getMark8Translucent(){ return color66EC48BE; }
    public long getLightMark8Accent(){ return colorBFEC48BE; }
    public long getDarkMark8Accent(){ return colorBFF06DCB; }
    /**
     * Mark 9 pairs 8B5CF6, at 4,287,323,382, with A27DF8, at 4,288,839,160. Faint is 864,771,318,
     * and light translucent is 1,720,409,334, the same field getPurpleBright returns. The accents
     * are 3,213,581,558 and 3,215,097,336.
     */
    public long getLightMark9Solid(){ return colorFF8B5CF6; }
    public long getDarkMark9Solid(){ return colorFFA27DF8; }
    public long getMark9Faint(){ return color338B5CF6; }
    public long getLightMark9Translucent(){ return color668B5CF6; }
    public long getDarkMark9Translucent(){ return color66A27DF8; }
    public long getLightMark9Accent(){ return colorBF8B5CF6; }
    public long getDarkMark9Accent(){ return colorBFA27DF8; }
    /**
     * Mark 10 pairs the grays B5B7C0, at 4,290,099,136, and BDBFC8, at 4,290,625,480. Faint is
     * 867,547,072, and the translucents are 1,723,185,088 and 1,723,711,432. The accents are
     * 3,216,357,312 and 3,216,883,656.
     */
    public long getLightMark10Solid(){ return colorFFB5B7C0; }
    public long getDarkMark10Solid(){ return colorFFBDBFC8; }
    public long getMark10Faint(){ return color33B5B7C0; }
    public long getLightMark10Translucent(){ return color66B5B7C0; }
    public long getDarkMark10Translucent(){ return color66BDBFC8; }
    public long getLightMark10Accent(){ return colorBFB5B7C0; }
    public long getDarkMark10Accent(){ return colorBFBDBFC8; }
    /**
     * Reads the same field as getLightMark9Translucent and getColor668B5CF6: 1,711,276,032 +
     * 9,133,302 = 1,720,409,334, violet at about 40 percent opacity. Editing that field changes
     * all three getters.
     */
    public long getPurpleBright(){ return color668B5CF6; }
}
