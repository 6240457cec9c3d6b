package app.attachments;

import B0.d_2;

import c0.m_2;
import c0.p_2;

import app.design.compose.DesignSystem;

import app.icons.IconScope;

import app.icons2.ExcelDarkIcon;
import app.icons2.ExcelLightIcon;
import app.icons2.FontsDarkIcon;
import app.icons2.FontsLightIcon;
import app.icons2.IllustratorDarkIcon;
import app.icons2.IllustratorLightIcon;
import app.icons2.ImageDarkIcon;
import app.icons2.ImageLightIcon;
import app.icons2.OtherDarkIconKt;
import app.icons2.OtherLightIconKt;
import app.icons2.PdfDarkIcon;
import app.icons2.PdfLightIcon;
import app.icons2.PhotoshopDarkIcon;
import app.icons2.PhotoshopLightKt;
import app.icons2.PowerpointDarkKt;
import app.icons2.PowerpointLightKt;
import app.icons2.VideoDarkKt;
import app.icons2.VideoLightKt;
import app.icons2.WordDarkKt;
import app.icons2.WordLightKt;

/* Returns the attachment icon variant that matches the current theme. */
public final class ThemedAttachmentsIcons {
    /**
     * The single shared instance is assigned in the static block at the end; the private
     * constructor allows no other.
     */
    public static final ThemedAttachmentsIcons INSTANCE;
    public static final int DEFAULT_VARIANT = 0;

    private ThemedAttachmentsIcons() {
    }

    /**
     * Each getter reads the theme anew on every call, so the icon follows the current theme and
     * none is cached. $changed is passed only to p_2.S.
     */
    public final d_2 getWord(m_2 composer, int $changed) {
        // S and R are each guarded by a J check around the icon choice. A return added between
        // them would skip R after S ran.
        if (p_2.J()) {
            p_2.S(
                    262193109,
                    $changed,
                    -1,
                    "com.yandex.core360.design.attachments.ThemedAttachmentsIcons.<get-Word> (ThemedAttachmentsIcons.kt:36)");
        }
        d_2 icon;
        // This dark-or-light check is repeated in every getter below; changing how the theme is
        // read means changing all ten.
        if (DesignSystem.instance.isDarkTheme(composer, DesignSystem.spacingUnit)) {
            icon = WordDarkKt.getWordDark(IconScope.INSTANCE);
        } else {
            icon = WordLightKt.getWordLight(IconScope.INSTANCE);
        }
        if (p_2.J()) {
            p_2.R();
        }
        return icon;
    }

    /**
     * Same pattern as getWord; the number and label passed to S belong to this getter only.
     */
    public final d_2 getExcel(m_2 composer, int $changed) {
        if (p_2.J()) {
            p_2.S(
                    1354968429,
                    $changed,
                    -1,
                    "com.yandex.core360.design.attachments.ThemedAttachmentsIcons.<get-Excel> (ThemedAttachmentsIcons.kt:41)");
        }
        d_2 icon;
        if (DesignSystem.instance.isDarkTheme(composer, DesignSystem.spacingUnit)) {
            icon = ExcelDarkIcon.getExcelDark(IconScope.INSTANCE);
        } else {
            icon = ExcelLightIcon.getExcelLight(IconScope.INSTANCE);
        }
        if (p_2.J()) {
            p_2.R();
        }
        return icon;
    }

    /**
     * Same pattern as getWord; the number and label passed to S belong to this getter only.
     */
    public final d_2 getPdf(m_2 composer, int $changed) {
        if (p_2.J()) {
            p_2.S(
                    1675046435,
                    $changed,
                    -1,
                    "com.yandex.core360.design.attachments.ThemedAttachmentsIcons.<get-Pdf> (ThemedAttachmentsIcons.kt:31)");
        }
        d_2 icon;
        if (DesignSystem.instance.isDarkTheme(composer, DesignSystem.spacingUnit)) {
            icon = PdfDarkIcon.getPdfDarkIcon(IconScope.INSTANCE);
        } else {
            icon = PdfLightIcon.getPdfLightIcon(IconScope.INSTANCE);
        }
        if (p_2.J()) {
            p_2.R();
        }
        return icon;
    }

    /**
     * Same pattern as getWord; the number and label passed to S belong to this getter only.
     */
    public final d_2 getFonts(m_2 composer, int $changed) {
        if (p_2.J()) {
            p_2.S(
                    -2048177401,
                    $changed,
                    -1,
                    "com.yandex.core360.design.attachments.ThemedAttachmentsIcons.<get-Fonts> (ThemedAttachmentsIcons.kt:51)");
        }
        d_2 icon;
        if (DesignSystem.instance.isDarkTheme(composer, DesignSystem.spacingUnit)) {
            icon = FontsDarkIcon.getFontsDark(IconScope.INSTANCE);
        } else {
            icon = FontsLightIcon.getFontsLight(IconScope.INSTANCE);
        }
        if (p_2.J()) {
            p_2.R();
        }
        return icon;
    }

    /**
     * Same pattern as getWord; the Illustrator icon classes expose getIcon rather than named
     * getters.
     */
    public final d_2 getIllustrator(m_2 composer, int $changed) {
        if (p_2.J()) {
            p_2.S(
                    2110437045,
                    $changed,
                    -1,
                    "com.yandex.core360.design.attachments.ThemedAttachmentsIcons.<get-Illustrator> (ThemedAttachmentsIcons.kt:46)");
        }
        d_2 icon;
        if (DesignSystem.instance.isDarkTheme(composer, DesignSystem.spacingUnit)) {
            icon = IllustratorDarkIcon.getIcon(IconScope.INSTANCE);
        } else {
            icon = IllustratorLightIcon.getIcon(IconScope.INSTANCE);
        }
        if (p_2.J()) {
            p_2.R();
        }
        return icon;
    }

    /**
     * Same pattern as getWord; the Image icon classes expose getIcon rather than named getters.
     */
    public final d_2 getImage(m_2 composer, int $changed) {
        if (p_2.J()) {
            p_2.S(
                    -1209055563,
                    $changed,
                    -1,
                    "com.yandex.core360.design.attachments.ThemedAttachmentsIcons.<get-Image> (ThemedAttachmentsIcons.kt:56)");
        }
        d_2 icon;
        if (DesignSystem.instance.isDarkTheme(composer, DesignSystem.spacingUnit)) {
            icon = ImageDarkIcon.getIcon(IconScope.INSTANCE);
        } else {
            icon = ImageLightIcon.getIcon(IconScope.INSTANCE);
        }
        if (p_2.J()) {
            p_2.R();
        }
        return icon;
    }

    /**
     * Same pattern as getWord; the dark and light Photoshop icons come from differently named
     * classes.
     */
    public final d_2 getPhotoshop(m_2 composer, int $changed) {
        if (p_2.J()) {
            p_2.S(
                    962165199,
                    $changed,
                    -1,
                    "com.yandex.core360.design.attachments.ThemedAttachmentsIcons.<get-Photoshop> (ThemedAttachmentsIcons.kt:61)");
        }
        d_2 icon;
        if (DesignSystem.instance.isDarkTheme(composer, DesignSystem.spacingUnit)) {
            icon = PhotoshopDarkIcon.getPhotoshopDarkIcon(IconScope.INSTANCE);
        } else {
            icon = PhotoshopLightKt.getPhotoshopLight(IconScope.INSTANCE);
        }
        if (p_2.J()) {
            p_2.R();
        }
        return icon;
    }

    /**
     * Same pattern as getWord; the number and label passed to S belong to this getter only.
     */
    public final d_2 getPowerpoint(m_2 composer, int $changed) {
        if (p_2.J()) {
            p_2.S(
                    962243253,
                    $changed,
                    -1,
                    "com.yandex.core360.design.attachments.ThemedAttachmentsIcons.<get-Powerpoint> (ThemedAttachmentsIcons.kt:66)");
        }
        d_2 icon;
        if (DesignSystem.instance.isDarkTheme(composer, DesignSystem.spacingUnit)) {
            icon = PowerpointDarkKt.getPowerpointDark(IconScope.INSTANCE);
        } else {
            icon = PowerpointLightKt.getPowerpointLight(IconScope.INSTANCE);
        }
        if (p_2.J()) {
            p_2.R();
        }
        return icon;
    }

    /**
     * Same pattern as getWord; the number and label passed to S belong to this getter only.
     */
    public final d_2 getVideo(m_2 composer, int $changed) {
        if (p_2.J()) {
            p_2.S(
                    1776778485,
                    $changed,
                    -1,
                    "com.yandex.core360.design.attachments.ThemedAttachmentsIcons.<get-Video> (ThemedAttachmentsIcons.kt:71)");
        }
        d_2 icon;
        if (DesignSystem.instance.isDarkTheme(composer, DesignSystem.spacingUnit)) {
            icon = VideoDarkKt.getVideoDark(IconScope.INSTANCE);
        } else {
            icon = VideoLightKt.getVideoLight(IconScope.INSTANCE);
        }
        if (p_2.J()) {
            p_2.R();
        }
        return icon;
    }

    /**
     * Same pattern as getWord; the number and label passed to S belong to this getter only.
     */
    public final d_2 getOther(m_2 composer, int $changed) {
        if (p_2.J()) {
            p_2.S(
                    -113184481,
                    $changed,
                    -1,
                    "com.yandex.core360.design.attachments.ThemedAttachmentsIcons.<get-Other> (ThemedAttachmentsIcons.kt:76)");
        }
        d_2 icon;
        if (DesignSystem.instance.isDarkTheme(composer, DesignSystem.spacingUnit)) {
            icon = OtherDarkIconKt.getOtherDark(IconScope.INSTANCE);
        } else {
            icon = OtherLightIconKt.getOtherLight(IconScope.INSTANCE);
        }
        if (p_2.J()) {
            p_2.R();
        }
        return icon;
    }

    static {
        // INSTANCE is set during class initialization, so it is in place before any getter can be
        // called through it.
        INSTANCE = new ThemedAttachmentsIcons();
    }
}
