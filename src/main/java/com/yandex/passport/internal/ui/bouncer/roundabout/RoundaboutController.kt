/*
 * Drives the roundabout account screen. On each bind it reports account summaries and badges, puts
 * the shared InnerSlab into the fullscreen or the bottom-sheet container, refreshes the list
 * through the presenter, and binds the inner slab last. Whichever container is not chosen gets the
 * slab returned by createSlab. The controller's SlotHolder wraps a SlotView that becomes the child
 * of the lazily built root frame, and the chosen container is swapped into that slot. Resume and
 * pause go to ActivityUtils before the base binder handlers.
 */
package com.yandex.passport.internal.ui.bouncer.roundabout

import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.evraro.slab.SlotView
import com.yandex.passport.api.AccountListStyle
import com.yandex.passport.internal.properties.LoginFlags
import com.yandex.passport.internal.report.reporters.BadgesReporter
import com.yandex.passport.internal.report.reporters.BouncerReporter
import com.yandex.passport.internal.ui.bouncer.BouncerActivity
import com.yandex.passport.internal.ui.bouncer.BouncerWishSource
import com.yandex.passport.internal.ui.bouncer.model.AccountItem
import com.yandex.passport.common.util.ActivityUtils
import com.yandex.passport.internal.ui.bouncer.model.BouncerAction2 as BouncerAction
import com.yandex.passport.internal.ui.bouncer.model.BouncerState2 as BouncerState
import app.context.AppContextHolder
import app.ui.dsl.FrameLayoutComponent
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.slot.BaseBinder
import app.slot.SlotHolder
import app.slot.asSlotted
import app.ui.base.ContextProvider
import app.ui.base.LazyRootView
import app.ui.base.RootViewProvider
import app.view.ViewAttachable
import app.view.setOnClickAction
import app.view.wrapWithTheme

internal class RoundaboutController(
    private val activity: BouncerActivity,
    private val innerSlab: InnerSlab,
    private val fullscreenUi: RoundaboutFullscreenUi,
    private val bottomsheetUi: RoundaboutBottomsheetUi,
    private val accountProcessing: RoundaboutPresenter,
    private val wishSource: BouncerWishSource,
    private val reporter: BouncerReporter,
    private val badgesReporter: BadgesReporter,
) : BaseBinder<BouncerState.Roundabout, RootViewProvider, View>() {

    companion object {
        /**
         * 528 density-independent units converted to pixels, with any fraction dropped by toInt;
         * density 2.0 gives 1056 and density 1.5 gives 792.
         */
        val maxWidth: Int = (528 * AppContextHolder.getAppContext().density).toInt()
    }

    /**
     * Its slot view becomes the child of the root frame, so the setSlab calls in showFullscreen
     * and showBottomSheet change what the root displays.
     */
    private val slotHolder = SlotHolder(SlotView(activity))

    override val ui: RootViewProvider = object : LazyRootView(activity) {
        // Root frame that hosts the slot view, filling the parent unless it already has layout params.
        override fun ContextProvider.createRoot(): View {
            val contentView = FrameLayoutComponent(wrapWithTheme(ctx, 0), 0, 0)
            if (this is ViewAttachable) {
                attachTo(contentView)
            }
            val slotView = slotHolder.slotView
            // The factory ignores its arguments and returns the existing slot view, so the themed
            // context built on the next line is not applied to it.
            val slotViewFactory: (Context, Int, Int) -> View = { _, _, _ -> slotView }
            val content = slotViewFactory(wrapWithTheme(contentView.ctx, 0), 0, 0)
            contentView.attachTo(content)
            // Layout params the slot view already has are kept; otherwise it fills the frame in
            // both directions.
            content.layoutParams = content.layoutParams
                ?: ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            return contentView
        }
    }

    /**
     * Maps each account to its uid as a decimal string, reading common accounts through their
     * master account, and keeps order and duplicates.
     */
    private fun List<AccountItem>.toStrings(): List<String> {
        return map {
            when (it) {
                is AccountItem.CommonAccount -> it.masterAccount.uid.value.toString()
                is AccountItem.MemberAccount -> it.uid.value.toString()
            }
        }
    }

    /**
     * Only common accounts are reported; member accounts are dropped, and if two common accounts
     * share a uid string, associate keeps the later one's badges.
     */
    private fun reportBadges(items: List<AccountItem>) {
        val item = items.partition { it is AccountItem.CommonAccount }.first
        val common = item.filterIsInstance<AccountItem.CommonAccount>()
        val badgesMap = common.associate {
            it.masterAccount.uid.value.toString() to it.badges
        }
        badgesReporter.reportBadgesMap(badgesMap)
    }

    override suspend fun bind(b: BouncerState.Roundabout) {
        val accountListProperties = b.loginProperties.flags.accountListProperties

        val masterAccounts = b.accounts.toStrings()
        val memberAccounts = b.accounts.filterIsInstance<AccountItem.MemberAccount>().toStrings()

        // Accounts without a master uid are grouped under the key "other"; for example, two
        // accounts with master uid 5 and one without give {"5": [two uids], "other": [one uid]}.
        val bindings: Map<String, List<String>> = b.accounts.groupBy(
            { it.masterUid?.value?.toString() ?: "other" },
            { it.uid.value.toString() },
        )

        reporter.reportAccountsSummary(accountListProperties, masterAccounts, memberAccounts, bindings)
        reportBadges(b.accounts)

        // Any other style leaves the current container as it is, while the presenter and inner
        // slab are still updated below.
        when (accountListProperties.style) {
            AccountListStyle.FULLSCREEN -> {
                showFullscreen()
            }
            AccountListStyle.BOTTOM_SHEET -> {
                showBottomSheet(b.loginProperties.flags)
            }
            else -> Unit
        }

        accountProcessing.updateItems(b)

        innerSlab.bind(b)
    }

    /**
     * Tapping the bottom-sheet root sends Dismiss only when the flags' isBottomSheet is false.
     */
    private suspend fun showBottomSheet(d: LoginFlags) {
        fullscreenUi.slotHolder.setSlab(createSlab(activity))
        bottomsheetUi.slotHolder.setSlab(innerSlab)
        slotHolder.setSlab(bottomsheetUi.asSlotted())

        bottomsheetUi.root.setOnClickAction {
            if (!d.isBottomSheet) {
                wishSource.sendWish(BouncerAction.Dismiss)
            }
        }

        // The job runs in the caller's coroutine context, so it is cancelled along with that
        // coroutine. After the delay from durationOf, the sheet is expanded and a callback is
        // registered; every call to showBottomSheet adds one more callback.
        CoroutineScope(coroutineContext).launch {
            val timeout = durationOf(0, 0, 0, 0, 100).toMillis()
            delay(timeout)
            bottomsheetUi.bottomSheetBehavior.apply {
                state = BottomSheetBehavior.STATE_EXPANDED
                addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
                    override fun onSlide(bottomSheet: View, slideOffset: Float) {
                    }

                    override fun onStateChanged(bottomSheet: View, newState: Int) {
                        when (newState) {
                            // Only the collapsed and hidden states dismiss; dragging, settling and
                            // expanded states are ignored.
                            BottomSheetBehavior.STATE_COLLAPSED, BottomSheetBehavior.STATE_HIDDEN -> {
                                wishSource.sendWish(BouncerAction.Dismiss)
                            }
                        }
                    }
                })
            }
        }
    }

    /**
     * Same slot swap as showBottomSheet, without the root click handler or the delayed expansion.
     */
    private fun showFullscreen() {
        bottomsheetUi.slotHolder.setSlab(createSlab(activity))
        fullscreenUi.slotHolder.setSlab(innerSlab)
        slotHolder.setSlab(fullscreenUi.asSlotted())
    }

    override fun onResume() {
        ActivityUtils.resume(activity)
        super.onResume()
        reporter.reportItemsEmpty()
    }

    override fun onPause() {
        ActivityUtils.pause(activity)
        super.onPause()
    }
}
