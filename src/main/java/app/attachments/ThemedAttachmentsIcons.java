/*
 * Picks, for each of ten attachment kinds, a dark or light ImageVector according to
 * DesignSystem.instance.isDarkTheme(composer, 0), building each vector through its own icon getter
 * with IconScope.INSTANCE as receiver. Every getter follows the same three steps: an optional
 * traceEventStart when Compose tracing is on, the theme branch, then an optional traceEventEnd.
 * The getters share only the INSTANCE singleton and can be called in any order.
 */
package app.attachments;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.graphics.vector.ImageVector;

import app.design.compose.DesignSystem;
import app.icons.IconScope;
import app.icons2.ExcelDarkIconKt;
import app.icons2.ExcelLightIconKt;
import app.icons2.FontsDarkIconKt;
import app.icons2.FontsLightIconKt;
import app.icons2.IllustratorDarkIconKt;
import app.icons2.IllustratorLightIconKt;
import app.icons2.ImageDarkIconKt;
import app.icons2.ImageLightIconKt;
import app.icons2.OtherDarkIconKt;
import app.icons2.OtherLightIconKt;
import app.icons2.PdfDarkIconKt;
import app.icons2.PdfLightIconKt;
import app.icons2.PhotoshopDarkIconKt;
import app.icons2.PhotoshopLightKtKt;
import app.icons2.PowerpointDarkKtKt;
import app.icons2.PowerpointLightKtKt;
import app.icons2.VideoDarkKtKt;
import app.icons2.VideoLightKt;
import app.icons2.WordDarkKt;
import app.icons2.WordLightKt;

/* Returns the attachment icon variant that matches the current theme. */
public final class ThemedAttachmentsIcons {
    /**
     * Assigned once in the static initializer at the end of the class; because the constructor is
     * private, this is the only instance callers can reach.
     */
    public static final ThemedAttachmentsIcons INSTANCE;
    public static final int DEFAULT_VARIANT = 0;

    private ThemedAttachmentsIcons() {
    }

    /**
     * Each getter reads the theme anew on every call, so the icon follows the current theme and
     * none is cached. $changed is passed only to traceEventStart.
     */
    public final ImageVector getWord(Composer composer, int $changed) {
        // traceEventStart and traceEventEnd are each guarded by an isTraceInProgress check around the icon choice. A return added between
        // them would skip traceEventEnd after traceEventStart ran.
        if (ComposerKt.isTraceInProgress()) {
            // The integer key and the label passed here differ in every getter, so a getter added
            // by copying this one needs its own pair, or its trace entries will look like
            // getWord's.
            ComposerKt.traceEventStart(
                    262193109,
                    $changed,
                    -1,
                    "com.yandex.core360.design.attachments.ThemedAttachmentsIcons.<get-Word> (ThemedAttachmentsIcons.kt:36)");
        }
        // Left unassigned here; both branches below set it, so the read in the return is
        // definitely assigned and there is no default icon.
        ImageVector icon;
        // The theme is the only input to the choice: in a dark theme this returns getWordDark's
        // vector, in any other state getWordLight's.
        if (DesignSystem.instance.isDarkTheme(composer, 0)) {
            icon = WordDarkKt.getWordDark(IconScope.INSTANCE);
        } else {
            icon = WordLightKt.getWordLight(IconScope.INSTANCE);
        }
        // Tracing is asked about again instead of reusing the first answer, so the end call
        // follows the tracing state at this point.
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        // Returned only after the end call, so the trace section, when one was opened and tracing
        // is still on, ends before the icon reaches the caller.
        return icon;
    }

    /**
     * Same pattern as getWord; the number and label passed to traceEventStart belong to this getter only.
     */
    public final ImageVector getExcel(Composer composer, int $changed) {
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(
                    1354968429,
                    $changed,
                    -1,
                    "com.yandex.core360.design.attachments.ThemedAttachmentsIcons.<get-Excel> (ThemedAttachmentsIcons.kt:41)");
        }
        ImageVector icon;
        // A dark theme yields getExcelDark(IconScope.INSTANCE), otherwise getExcelLight; composer
        // is used only for this theme lookup and never reaches the icon getters.
        if (DesignSystem.instance.isDarkTheme(composer, 0)) {
            icon = ExcelDarkIconKt.getExcelDark(IconScope.INSTANCE);
        } else {
            icon = ExcelLightIconKt.getExcelLight(IconScope.INSTANCE);
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        return icon;
    }

    /**
     * Same pattern as getWord; the number and label passed to traceEventStart belong to this getter only.
     */
    public final ImageVector getPdf(Composer composer, int $changed) {
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(
                    1675046435,
                    $changed,
                    -1,
                    "com.yandex.core360.design.attachments.ThemedAttachmentsIcons.<get-Pdf> (ThemedAttachmentsIcons.kt:31)");
        }
        ImageVector icon;
        // Only the theme flag chooses between the two Pdf vectors; no argument describes the
        // attachment itself, so nothing about the file can affect the result.
        if (DesignSystem.instance.isDarkTheme(composer, 0)) {
            icon = PdfDarkIconKt.getPdfDarkIcon(IconScope.INSTANCE);
        } else {
            icon = PdfLightIconKt.getPdfLightIcon(IconScope.INSTANCE);
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        return icon;
    }

    /**
     * Same pattern as getWord; the number and label passed to traceEventStart belong to this getter only.
     */
    public final ImageVector getFonts(Composer composer, int $changed) {
        if (ComposerKt.isTraceInProgress()) {
            // Like every getter, it forwards $changed untouched to traceEventStart and nowhere
            // else; the theme lookup below receives 0 instead.
            ComposerKt.traceEventStart(
                    -2048177401,
                    $changed,
                    -1,
                    "com.yandex.core360.design.attachments.ThemedAttachmentsIcons.<get-Fonts> (ThemedAttachmentsIcons.kt:51)");
        }
        ImageVector icon;
        if (DesignSystem.instance.isDarkTheme(composer, 0)) {
            icon = FontsDarkIconKt.getFontsDark(IconScope.INSTANCE);
        } else {
            icon = FontsLightIconKt.getFontsLight(IconScope.INSTANCE);
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        return icon;
    }

    /**
     * Same three steps as getWord, with its own trace key and label; the dark branch calls
     * getIllustratorDark and the light branch getIllustratorLight.
     */
    public final ImageVector getIllustrator(Composer composer, int $changed) {
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(
                    2110437045,
                    $changed,
                    -1,
                    "com.yandex.core360.design.attachments.ThemedAttachmentsIcons.<get-Illustrator> (ThemedAttachmentsIcons.kt:46)");
        }
        ImageVector icon;
        if (DesignSystem.instance.isDarkTheme(composer, 0)) {
            icon = IllustratorDarkIconKt.getIllustratorDark(IconScope.INSTANCE);
        } else {
            icon = IllustratorLightIconKt.getIllustratorLight(IconScope.INSTANCE);
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        return icon;
    }

    /**
     * Follows getWord step for step; only the trace key, the label and the pair of Image icon
     * getters differ, so a change to the shared pattern must be made here as well.
     */
    public final ImageVector getImage(Composer composer, int $changed) {
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(
                    -1209055563,
                    $changed,
                    -1,
                    "com.yandex.core360.design.attachments.ThemedAttachmentsIcons.<get-Image> (ThemedAttachmentsIcons.kt:56)");
        }
        ImageVector icon;
        if (DesignSystem.instance.isDarkTheme(composer, 0)) {
            icon = ImageDarkIconKt.getImageDark(IconScope.INSTANCE);
        } else {
            icon = ImageLightIconKt.getImageLight(IconScope.INSTANCE);
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        return icon;
    }

    /**
     * Follows getWord; the dark icon comes from PhotoshopDarkIconKt and the light icon from the
     * holder named PhotoshopLightKtKt.
     */
    public final ImageVector getPhotoshop(Composer composer, int $changed) {
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(
                    962165199,
                    $changed,
                    -1,
                    "com.yandex.core360.design.attachments.ThemedAttachmentsIcons.<get-Photoshop> (ThemedAttachmentsIcons.kt:61)");
        }
        ImageVector icon;
        if (DesignSystem.instance.isDarkTheme(composer, 0)) {
            icon = PhotoshopDarkIconKt.getPhotoshopDarkIcon(IconScope.INSTANCE);
        } else {
            icon = PhotoshopLightKtKt.getPhotoshopLight(IconScope.INSTANCE);
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        return icon;
    }

    /**
     * Same pattern as getWord; the number and label passed to traceEventStart belong to this getter only.
     */
    public final ImageVector getPowerpoint(Composer composer, int $changed) {
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(
                    962243253,
                    $changed,
                    -1,
                    "com.yandex.core360.design.attachments.ThemedAttachmentsIcons.<get-Powerpoint> (ThemedAttachmentsIcons.kt:66)");
        }
        ImageVector icon;
        // Both Powerpoint variants come from holders named with a KtKt suffix; only the one the
        // theme selects is requested on each call.
        if (DesignSystem.instance.isDarkTheme(composer, 0)) {
            icon = PowerpointDarkKtKt.getPowerpointDark(IconScope.INSTANCE);
        } else {
            icon = PowerpointLightKtKt.getPowerpointLight(IconScope.INSTANCE);
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        return icon;
    }

    /**
     * Same pattern as getWord; the number and label passed to traceEventStart belong to this getter only.
     */
    public final ImageVector getVideo(Composer composer, int $changed) {
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(
                    1776778485,
                    $changed,
                    -1,
                    "com.yandex.core360.design.attachments.ThemedAttachmentsIcons.<get-Video> (ThemedAttachmentsIcons.kt:71)");
        }
        ImageVector icon;
        // The dark Video icon comes from VideoDarkKtKt and the light one from VideoLightKt;
        // nothing is cached here, so each call asks the chosen holder again.
        if (DesignSystem.instance.isDarkTheme(composer, 0)) {
            icon = VideoDarkKtKt.getVideoDark(IconScope.INSTANCE);
        } else {
            icon = VideoLightKt.getVideoLight(IconScope.INSTANCE);
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        return icon;
    }

    /**
     * Same pattern as getWord; the number and label passed to traceEventStart belong to this getter only.
     */
    public final ImageVector getOther(Composer composer, int $changed) {
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(
                    -113184481,
                    $changed,
                    -1,
                    "com.yandex.core360.design.attachments.ThemedAttachmentsIcons.<get-Other> (ThemedAttachmentsIcons.kt:76)");
        }
        // Other is chosen the same way; nothing in this class maps a file type to a getter, so the
        // caller decides when Other applies.
        ImageVector icon;
        if (DesignSystem.instance.isDarkTheme(composer, 0)) {
            icon = OtherDarkIconKt.getOtherDark(IconScope.INSTANCE);
        } else {
            icon = OtherLightIconKt.getOtherLight(IconScope.INSTANCE);
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        return icon;
    }

    static {
        // Runs once when the class is initialized, before any getter can be reached through
        // INSTANCE.
        INSTANCE = new ThemedAttachmentsIcons();
    }
}
