/*
 * Holds 29 boolean switches as an immutable value: each is set once from a constructor argument
 * into a private final field. Most flags have an isEnable getter. equals, hashCode and toString
 * each walk all 29 flags in constructor order, so two instances are equal exactly when every flag
 * matches. No flag is derived from or combined with another.
 */
package calendar.features;

public final class FeatureFlags {
   /**
    * Tenth constructor argument, and the tenth flag compared in equals.
    */
   private final boolean enableAvailabilityIntervalsZoomAndAutoscroll;
   /**
    * Last constructor argument. It is added to hashCode without a factor of 31 and printed last by
    * toString.
    */
   private final boolean enableBackgroundSyncAndroid;
   /**
    * Fifteenth constructor argument, exactly midway through the 29 flags in equals, hashCode and
    * toString.
    */
   private final boolean enableConsiderOptionalParticipants;
   /**
    * Twenty-second constructor argument, even though it is declared fourth among the fields.
    */
   private final boolean enableSolreLin;
   /**
    * Ninth constructor argument, compared ninth in equals.
    */
   private final boolean enableEventUpdateCancellation;
   /**
    * First constructor argument and the first flag equals compares. Its hash term is multiplied by
    * 31 to the 28th power, wrapping in int arithmetic.
    */
   private final boolean enableFileAccess;
   /**
    * Eighteenth constructor argument. It is distinct from enableMeetingAvailabilityHolidayWorkDay,
    * which is the eleventh.
    */
   private final boolean enableGridMeetingAvailabilityHolidayWorkDay;
   /**
    * Twenty-eighth constructor argument. Flipping only this flag moves hashCode by 6 × 31 = 186.
    */
   private final boolean enableImportCalendarAndroid;
   /**
    * Seventh constructor argument, compared seventh in equals.
    */
   private final boolean enableLayerWithSettings;
   /**
    * Fifth constructor argument, stored apart from enableMeetingRooms, which is the second.
    */
   private final boolean enableLocationAndMeetingRooms;
   /**
    * Eleventh constructor argument. The similarly named grid flag is the eighteenth.
    */
   private final boolean enableMeetingAvailabilityHolidayWorkDay;
   /**
    * Eighth constructor argument, between enableLayerWithSettings and
    * enableEventUpdateCancellation.
    */
   private final boolean enableMeetingParticipantsAvailability;
   /**
    * Second constructor argument. Its hash term is scaled by 31 to the 27th power.
    */
   private final boolean enableMeetingRooms;
   /**
    * Twenty-third constructor argument, directly followed by enableMobileObservabilityIosV2.
    */
   private final boolean enableMobileObservabilityAndroid;
   /**
    * Twenty-fourth constructor argument. toString prints it as enableMobileObservabilityIosV2=.
    */
   private final boolean enableMobileObservabilityIosV2;
   /**
    * Twenty-fifth constructor argument, directly before enableMonthSmIOS.
    */
   private final boolean enableMonthSm;
   /**
    * Twenty-sixth constructor argument, stored separately from enableMonthSm.
    */
   private final boolean enableMonthSmIOS;
   /**
    * Sixteenth constructor argument, compared right after enableConsiderOptionalParticipants.
    */
   private final boolean enableMultipleDaysGrid;
   /**
    * Twentieth constructor argument, compared right after enableSettingFromVeltevan.
    */
   private final boolean enableNewHexPalette;
   /**
    * Twelfth constructor argument, compared right after enableMeetingAvailabilityHolidayWorkDay.
    */
   private final boolean enableNewReminders;
   /**
    * Seventeenth constructor argument, compared right after enableMultipleDaysGrid.
    */
   private final boolean enableNewSettings;
   /**
    * Fourteenth constructor argument, compared right after enablePointInMonth.
    */
   private final boolean enableOrganizerInCreationDisplaying;
   /**
    * Thirteenth constructor argument, compared right after enableNewReminders.
    */
   private final boolean enablePointInMonth;
   /**
    * Third constructor argument, compared right after enableMeetingRooms.
    */
   private final boolean enableSearch;
   /**
    * Nineteenth constructor argument, compared right after
    * enableGridMeetingAvailabilityHolidayWorkDay.
    */
   private final boolean enableSettingFromVeltevan;
   /**
    * Twenty-first constructor argument, compared right after enableNewHexPalette.
    */
   private final boolean enableSeveralDayGridDnD;
   /**
    * Sixth constructor argument, compared right after enableLocationAndMeetingRooms.
    */
   private final boolean enableVeltevanAccessLevel;
   /**
    * Twenty-seventh constructor argument, compared right after enableMonthSmIOS.
    */
   private final boolean enableTemplates;
   /**
    * Fourth constructor argument, even though it is declared last among the fields.
    */
   private final boolean enableUpdateGestures;

   /**
    * Takes all 29 flags positionally, in an order unlike the field declarations. Every parameter
    * is a boolean, so a swapped pair still compiles; callers must match positions to these names.
    */
   public FeatureFlags(boolean enableFileAccess, boolean enableMeetingRooms, boolean enableSearch, boolean enableUpdateGestures, boolean enableLocationAndMeetingRooms, boolean enableVeltevanAccessLevel, boolean enableLayerWithSettings, boolean enableMeetingParticipantsAvailability, boolean enableEventUpdateCancellation, boolean enableAvailabilityIntervalsZoomAndAutoscroll, boolean enableMeetingAvailabilityHolidayWorkDay, boolean enableNewReminders, boolean enablePointInMonth, boolean enableOrganizerInCreationDisplaying, boolean enableConsiderOptionalParticipants, boolean enableMultipleDaysGrid, boolean enableNewSettings, boolean enableGridMeetingAvailabilityHolidayWorkDay, boolean enableSettingFromVeltevan, boolean enableNewHexPalette, boolean enableSeveralDayGridDnD, boolean enableSolreLin, boolean enableMobileObservabilityAndroid, boolean enableMobileObservabilityIosV2, boolean enableMonthSm, boolean enableMonthSmIOS, boolean enableTemplates, boolean enableImportCalendarAndroid, boolean enableBackgroundSyncAndroid) {
      // Each assignment copies one parameter as is, with no check or derivation.
      this.enableFileAccess = enableFileAccess;
      this.enableMeetingRooms = enableMeetingRooms;
      this.enableSearch = enableSearch;
      this.enableUpdateGestures = enableUpdateGestures;
      this.enableLocationAndMeetingRooms = enableLocationAndMeetingRooms;
      this.enableVeltevanAccessLevel = enableVeltevanAccessLevel;
      this.enableLayerWithSettings = enableLayerWithSettings;
      this.enableMeetingParticipantsAvailability = enableMeetingParticipantsAvailability;
      this.enableEventUpdateCancellation = enableEventUpdateCancellation;
      this.enableAvailabilityIntervalsZoomAndAutoscroll = enableAvailabilityIntervalsZoomAndAutoscroll;
      this.enableMeetingAvailabilityHolidayWorkDay = enableMeetingAvailabilityHolidayWorkDay;
      this.enableNewReminders = enableNewReminders;
      this.enablePointInMonth = enablePointInMonth;
      this.enableOrganizerInCreationDisplaying = enableOrganizerInCreationDisplaying;
      this.enableConsiderOptionalParticipants = enableConsiderOptionalParticipants;
      this.enableMultipleDaysGrid = enableMultipleDaysGrid;
      this.enableNewSettings = enableNewSettings;
      this.enableGridMeetingAvailabilityHolidayWorkDay = enableGridMeetingAvailabilityHolidayWorkDay;
      this.enableSettingFromVeltevan = enableSettingFromVeltevan;
      this.enableNewHexPalette = enableNewHexPalette;
      this.enableSeveralDayGridDnD = enableSeveralDayGridDnD;
      this.enableSolreLin = enableSolreLin;
      this.enableMobileObservabilityAndroid = enableMobileObservabilityAndroid;
      this.enableMobileObservabilityIosV2 = enableMobileObservabilityIosV2;
      this.enableMonthSm = enableMonthSm;
      this.enableMonthSmIOS = enableMonthSmIOS;
      this.enableTemplates = enableTemplates;
      this.enableImportCalendarAndroid = enableImportCalendarAndroid;
      this.enableBackgroundSyncAndroid = enableBackgroundSyncAndroid;
   }

   /**
    * Each isEnable getter returns its stored flag unchanged and has no side effects.
    */
   public final boolean isEnableAvailabilityIntervalsZoomAndAutoscroll() {
      return this.enableAvailabilityIntervalsZoomAndAutoscroll;
   }

   public final boolean isEnableBackgroundSyncAndroid() {
      return this.enableBackgroundSyncAndroid;
   }

   public final boolean isEnableConsiderOptionalParticipants() {
      return this.enableConsiderOptionalParticipants;
   }

   public final boolean isEnableSolreLin() {
      return this.enableSolreLin;
   }

   public final boolean isEnableFileAccess() {
      return this.enableFileAccess;
   }

   public final boolean isEnableGridMeetingAvailabilityHolidayWorkDay() {
      return this.enableGridMeetingAvailabilityHolidayWorkDay;
   }

   public final boolean isEnableImportCalendarAndroid() {
      return this.enableImportCalendarAndroid;
   }

   public final boolean isEnableLayerWithSettings() {
      return this.enableLayerWithSettings;
   }

   public final boolean isEnableLocationAndMeetingRooms() {
      return this.enableLocationAndMeetingRooms;
   }

   public final boolean isEnableMeetingAvailabilityHolidayWorkDay() {
      return this.enableMeetingAvailabilityHolidayWorkDay;
   }

   public final boolean isEnableMeetingParticipantsAvailability() {
      return this.enableMeetingParticipantsAvailability;
   }

   public final boolean isEnableMeetingRooms() {
      return this.enableMeetingRooms;
   }

   public final boolean isEnableMobileObservabilityAndroid() {
      return this.enableMobileObservabilityAndroid;
   }

   public final boolean isEnableMonthSm() {
      return this.enableMonthSm;
   }

   public final boolean isEnableMonthSmIOS() {
      return this.enableMonthSmIOS;
   }

   public final boolean isEnableNewHexPalette() {
      return this.enableNewHexPalette;
   }

   public final boolean isEnableOrganizerInCreationDisplaying() {
      return this.enableOrganizerInCreationDisplaying;
   }

   public final boolean isEnablePointInMonth() {
      return this.enablePointInMonth;
   }

   public final boolean isEnableSearch() {
      return this.enableSearch;
   }

   public final boolean isEnableSettingFromVeltevan() {
      return this.enableSettingFromVeltevan;
   }

   public final boolean isEnableSeveralDayGridDnD() {
      return this.enableSeveralDayGridDnD;
   }

   public final boolean isEnableVeltevanAccessLevel() {
      return this.enableVeltevanAccessLevel;
   }

   public final boolean isEnableTemplates() {
      return this.enableTemplates;
   }

   /**
    * Compares the flags in constructor order and stops at the first mismatch.
    */
   @Override
   public boolean equals(Object var1) {
      // The same reference returns true before any flag is read.
      if (this == var1) {
         return true;
      } else if (!(var1 instanceof FeatureFlags)) {
         return false;
      } else {
         FeatureFlags var2 = (FeatureFlags)var1;
         if (this.enableFileAccess != var2.enableFileAccess) {
            return false;
         } else if (this.enableMeetingRooms != var2.enableMeetingRooms) {
            return false;
         } else if (this.enableSearch != var2.enableSearch) {
            return false;
         } else if (this.enableUpdateGestures != var2.enableUpdateGestures) {
            return false;
         } else if (this.enableLocationAndMeetingRooms != var2.enableLocationAndMeetingRooms) {
            return false;
         } else if (this.enableVeltevanAccessLevel != var2.enableVeltevanAccessLevel) {
            return false;
         } else if (this.enableLayerWithSettings != var2.enableLayerWithSettings) {
            return false;
         } else if (this.enableMeetingParticipantsAvailability != var2.enableMeetingParticipantsAvailability) {
            return false;
         } else if (this.enableEventUpdateCancellation != var2.enableEventUpdateCancellation) {
            return false;
         } else if (this.enableAvailabilityIntervalsZoomAndAutoscroll != var2.enableAvailabilityIntervalsZoomAndAutoscroll) {
            return false;
         } else if (this.enableMeetingAvailabilityHolidayWorkDay != var2.enableMeetingAvailabilityHolidayWorkDay) {
            return false;
         } else if (this.enableNewReminders != var2.enableNewReminders) {
            return false;
         } else if (this.enablePointInMonth != var2.enablePointInMonth) {
            return false;
         } else if (this.enableOrganizerInCreationDisplaying != var2.enableOrganizerInCreationDisplaying) {
            return false;
         } else if (this.enableConsiderOptionalParticipants != var2.enableConsiderOptionalParticipants) {
            return false;
         } else if (this.enableMultipleDaysGrid != var2.enableMultipleDaysGrid) {
            return false;
         } else if (this.enableNewSettings != var2.enableNewSettings) {
            return false;
         } else if (this.enableGridMeetingAvailabilityHolidayWorkDay != var2.enableGridMeetingAvailabilityHolidayWorkDay) {
            return false;
         } else if (this.enableSettingFromVeltevan != var2.enableSettingFromVeltevan) {
            return false;
         } else if (this.enableNewHexPalette != var2.enableNewHexPalette) {
            return false;
         } else if (this.enableSeveralDayGridDnD != var2.enableSeveralDayGridDnD) {
            return false;
         } else if (this.enableSolreLin != var2.enableSolreLin) {
            return false;
         } else if (this.enableMobileObservabilityAndroid != var2.enableMobileObservabilityAndroid) {
            return false;
         } else if (this.enableMobileObservabilityIosV2 != var2.enableMobileObservabilityIosV2) {
            return false;
         } else if (this.enableMonthSm != var2.enableMonthSm) {
            return false;
         } else if (this.enableMonthSmIOS != var2.enableMonthSmIOS) {
            return false;
         } else if (this.enableTemplates != var2.enableTemplates) {
            return false;
         } else if (this.enableImportCalendarAndroid != var2.enableImportCalendarAndroid) {
            return false;
         } else {
            // Reached only when the first 28 flags agree, so the last flag decides the result.
            return this.enableBackgroundSyncAndroid == var2.enableBackgroundSyncAndroid;
         }
      }
   }

   /**
    * Folds the flags in constructor order as h = h * 31 + Boolean.hashCode(flag), letting int
    * overflow wrap. Boolean.hashCode gives 1231 for true and 1237 for false, so flipping only the
    * last flag changes the result by 6. Equal instances always hash alike because equals reads the
    * same 29 flags.
    */
   @Override
   public int hashCode() {
      return (((((((((((((((((((((((((((Boolean.hashCode(this.enableFileAccess) * 31
            + Boolean.hashCode(this.enableMeetingRooms)) * 31
            + Boolean.hashCode(this.enableSearch)) * 31
            + Boolean.hashCode(this.enableUpdateGestures)) * 31
            + Boolean.hashCode(this.enableLocationAndMeetingRooms)) * 31
            + Boolean.hashCode(this.enableVeltevanAccessLevel)) * 31
            + Boolean.hashCode(this.enableLayerWithSettings)) * 31
            + Boolean.hashCode(this.enableMeetingParticipantsAvailability)) * 31
            + Boolean.hashCode(this.enableEventUpdateCancellation)) * 31
            + Boolean.hashCode(this.enableAvailabilityIntervalsZoomAndAutoscroll)) * 31
            + Boolean.hashCode(this.enableMeetingAvailabilityHolidayWorkDay)) * 31
            + Boolean.hashCode(this.enableNewReminders)) * 31
            + Boolean.hashCode(this.enablePointInMonth)) * 31
            + Boolean.hashCode(this.enableOrganizerInCreationDisplaying)) * 31
            + Boolean.hashCode(this.enableConsiderOptionalParticipants)) * 31
            + Boolean.hashCode(this.enableMultipleDaysGrid)) * 31
            + Boolean.hashCode(this.enableNewSettings)) * 31
            + Boolean.hashCode(this.enableGridMeetingAvailabilityHolidayWorkDay)) * 31
            + Boolean.hashCode(this.enableSettingFromVeltevan)) * 31
            + Boolean.hashCode(this.enableNewHexPalette)) * 31
            + Boolean.hashCode(this.enableSeveralDayGridDnD)) * 31
            + Boolean.hashCode(this.enableSolreLin)) * 31
            + Boolean.hashCode(this.enableMobileObservabilityAndroid)) * 31
            + Boolean.hashCode(this.enableMobileObservabilityIosV2)) * 31
            + Boolean.hashCode(this.enableMonthSm)) * 31
            + Boolean.hashCode(this.enableMonthSmIOS)) * 31
            + Boolean.hashCode(this.enableTemplates)) * 31
            + Boolean.hashCode(this.enableImportCalendarAndroid)) * 31
            + Boolean.hashCode(this.enableBackgroundSyncAndroid);
   }

   /**
    * Starts with "Features(" and then lists all 29 flags as name=value in constructor order,
    * separated by ", " and closed by ")".
    */
   @Override
   public String toString() {
      return "Features(enableFileAccess="
         + this.enableFileAccess
         + ", enableMeetingRooms="
         + this.enableMeetingRooms
         + ", enableSearch="
         + this.enableSearch
         + ", enableUpdateGestures="
         + this.enableUpdateGestures
         + ", enableLocationAndMeetingRooms="
         + this.enableLocationAndMeetingRooms
         + ", enableVeltevanAccessLevel="
         + this.enableVeltevanAccessLevel
         + ", enableLayerWithSettings="
         + this.enableLayerWithSettings
         + ", enableMeetingParticipantsAvailability="
         + this.enableMeetingParticipantsAvailability
         + ", enableEventUpdateCancellation="
         + this.enableEventUpdateCancellation
         + ", enableAvailabilityIntervalsZoomAndAutoscroll="
         + this.enableAvailabilityIntervalsZoomAndAutoscroll
         + ", enableMeetingAvailabilityHolidayWorkDay="
         + this.enableMeetingAvailabilityHolidayWorkDay
         + ", enableNewReminders="
         + this.enableNewReminders
         + ", enablePointInMonth="
         + this.enablePointInMonth
         + ", enableOrganizerInCreationDisplaying="
         + this.enableOrganizerInCreationDisplaying
         + ", enableConsiderOptionalParticipants="
         + this.enableConsiderOptionalParticipants
         + ", enableMultipleDaysGrid="
         + this.enableMultipleDaysGrid
         + ", enableNewSettings="
         + this.enableNewSettings
         + ", enableGridMeetingAvailabilityHolidayWorkDay="
         + this.enableGridMeetingAvailabilityHolidayWorkDay
         + ", enableSettingFromVeltevan="
         + this.enableSettingFromVeltevan
         + ", enableNewHexPalette="
         + this.enableNewHexPalette
         + ", enableSeveralDayGridDnD="
         + this.enableSeveralDayGridDnD
         + ", enableSolreLin="
         + this.enableSolreLin
         + ", enableMobileObservabilityAndroid="
         + this.enableMobileObservabilityAndroid
         + ", enableMobileObservabilityIosV2="
         + this.enableMobileObservabilityIosV2
         + ", enableMonthSm="
         + this.enableMonthSm
         + ", enableMonthSmIOS="
         + this.enableMonthSmIOS
         + ", enableTemplates="
         + this.enableTemplates
         + ", enableImportCalendarAndroid="
         + this.enableImportCalendarAndroid
         + ", enableBackgroundSyncAndroid="
         + this.enableBackgroundSyncAndroid
         + ")";
   }
}
