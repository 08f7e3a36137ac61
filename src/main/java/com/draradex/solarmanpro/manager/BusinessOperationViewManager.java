/*
 * Builds seven dashboard cards once, shows them in a caller's container and routes each kind of
 * fetched data to the card of matching type. The cards live in an array that outlives calls to
 * manageBusinessOperaCard. Each card is therefore created and given the listener and time zone
 * only the first time its slot is empty. Later calls re-add the same instances, and a listener
 * passed then reaches only cards still missing. The update and refresh methods find cards by
 * instanceof, so before the first layout, or for a card whose build returned null, they do
 * nothing.
 */
package com.draradex.solarmanpro.manager;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.draradex.solarmanpro.listener.BusinessOperaViewOnClickListener;
import com.draradex.solarmanpro.okhttp.retBean.PlantCountPowerHistoryRetBean;
import com.draradex.solarmanpro.okhttp.retBean.PlantCountProductionInfoRetBean;
import com.draradex.solarmanpro.okhttp.retBean.PlantCountStatusInfoRetBean;
import com.draradex.solarmanpro.okhttp.retBean.PlantListRetBean;
import com.draradex.solarmanpro.okhttp.retBean.PlantRankRetBean;
import com.draradex.solarmanpro.view.BusinessOperaAlertBriefView;
import com.draradex.solarmanpro.view.BusinessOperaCommBriefView;
import com.draradex.solarmanpro.view.BusinessOperaDayPRView;
import com.draradex.solarmanpro.view.BusinessOperaFullHoursView;
import com.draradex.solarmanpro.view.BusinessOperaMyFocusView;
import com.draradex.solarmanpro.view.BusinessOperaProductionHistoryView;
import com.draradex.solarmanpro.view.BusinessOperaProductionOverView;

import java.util.TimeZone;

public class BusinessOperationViewManager {

    /**
     * Slot index is fixed per card and sets display order: 0 comm brief, 1 alert brief, 2 full
     * hours, 3 day PR, 4 focus list, 5 production overview, 6 production history. A null slot is a
     * card not yet built.
     */
    private View[] mBusinessOperaCards;

    private Context mPActivity;

    /**
     * Time zone passed to every card's init; the constructor substitutes the device default for
     * null, so cards never receive null here.
     */
    private TimeZone businessTimeZone;
    /**
     * One params instance, full width with wrapped height, reused for every card added.
     */
    private LinearLayout.LayoutParams mLayoutParams;

    public BusinessOperationViewManager(Context activity, TimeZone tzIns) {
        this.mPActivity = activity;
        this.businessTimeZone = tzIns;
        if (this.businessTimeZone == null) {
            this.businessTimeZone = TimeZone.getDefault();
        }
        mBusinessOperaCards = new View[7];
        mLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
    }

    public void manageBusinessOperaCard(ViewGroup rootView, BusinessOperaViewOnClickListener listener) {

        if (rootView == null) {
            return;
        }
        // Clearing first detaches cards this container got on an earlier call, so re-adding the
        // cached instances does not break Android's one-parent rule for views.
        rootView.removeAllViews();

        // Each block builds only into an empty slot; when build returns null the slot stays null,
        // the card is left out now and is tried again on the next call.
        if (this.mBusinessOperaCards[0] == null) {
            BusinessOperaCommBriefView commBriefCard = BusinessOperaCommBriefView.build(mPActivity, BusinessOperaCommBriefView.class);
            if (commBriefCard != null) {
                commBriefCard.init(listener, businessTimeZone);
                this.mBusinessOperaCards[0] = commBriefCard;
            }
        }

        if (this.mBusinessOperaCards[1] == null) {
            BusinessOperaAlertBriefView alertBriefCard = BusinessOperaAlertBriefView.build(mPActivity, BusinessOperaAlertBriefView.class);
            if (alertBriefCard != null) {
                alertBriefCard.init(listener, businessTimeZone);
                this.mBusinessOperaCards[1] = alertBriefCard;
            }
        }

        if (this.mBusinessOperaCards[2] == null) {
            BusinessOperaFullHoursView fullHoursView = BusinessOperaFullHoursView.build(mPActivity, BusinessOperaFullHoursView.class);
            if (fullHoursView != null) {
                fullHoursView.init(listener, businessTimeZone);
                this.mBusinessOperaCards[2] = fullHoursView;
            }
        }

        if (this.mBusinessOperaCards[3] == null) {
            BusinessOperaDayPRView dayPRView = BusinessOperaDayPRView.build(mPActivity, BusinessOperaDayPRView.class);
            if (dayPRView != null) {
                dayPRView.init(listener, businessTimeZone);
                this.mBusinessOperaCards[3] = dayPRView;
            }
        }

        if (this.mBusinessOperaCards[4] == null) {
            BusinessOperaMyFocusView attentionView = BusinessOperaMyFocusView.build(mPActivity, BusinessOperaMyFocusView.class);
            if (attentionView != null) {
                attentionView.init(listener, businessTimeZone);
                // Of all cards, only the focus list gets an update with null right after init,
                // before any list data arrives.
                attentionView.update(null);
                this.mBusinessOperaCards[4] = attentionView;
            }
        }

        if (this.mBusinessOperaCards[5] == null) {
            BusinessOperaProductionOverView proOverview = BusinessOperaProductionOverView.build(mPActivity, BusinessOperaProductionOverView.class);
            if (proOverview != null) {
                proOverview.init(listener, businessTimeZone);
                this.mBusinessOperaCards[5] = proOverview;
            }
        }
        if (this.mBusinessOperaCards[6] == null) {
            BusinessOperaProductionHistoryView proHisView = BusinessOperaProductionHistoryView.build(mPActivity, BusinessOperaProductionHistoryView.class);
            if (proHisView != null) {
                proHisView.init(listener, businessTimeZone);
                this.mBusinessOperaCards[6] = proHisView;
            }
        }

        // Null slots are skipped, so the remaining cards keep slot order with no gaps.
        for (View label : this.mBusinessOperaCards) {
            if (label != null) {
                rootView.addView(label, mLayoutParams);
            }
        }
    }

    /**
     * Asks the full hours and day PR cards to fetch their ranking and the production history card
     * to fetch its chart; the other four cards are not touched.
     */
    public void gotoRefreshView() {
        for (View label : this.mBusinessOperaCards) {
            if (label instanceof BusinessOperaFullHoursView) {
                ((BusinessOperaFullHoursView) label).toGetRank();
            }
            if (label instanceof BusinessOperaDayPRView) {
                ((BusinessOperaDayPRView) label).toGetRank();
            }
            if (label instanceof BusinessOperaProductionHistoryView) {
                ((BusinessOperaProductionHistoryView) label).toGetChart();
            }
        }
    }

    public void updateData(PlantCountStatusInfoRetBean statuRetBean, PlantCountProductionInfoRetBean prodRetBean) {

        for (View label : this.mBusinessOperaCards) {
        }
    }

    /**
     * One status bean feeds both the comm brief and alert brief cards.
     */
    public void updateCountStatusData(PlantCountStatusInfoRetBean statuRetBean) {
        for (View label : this.mBusinessOperaCards) {
            if (label instanceof BusinessOperaCommBriefView) {
                ((BusinessOperaCommBriefView) label).update(statuRetBean);
            }

            if (label instanceof BusinessOperaAlertBriefView) {
                ((BusinessOperaAlertBriefView) label).update(statuRetBean);
            }
        }
    }

    public void updateCountProductionData(PlantCountProductionInfoRetBean prodRetBean) {
        for (View label : this.mBusinessOperaCards) {
            if (label instanceof BusinessOperaProductionOverView) {
                ((BusinessOperaProductionOverView) label).update(prodRetBean);
            }
        }
    }

    /**
     * Full hours and day PR ranks share the PlantRankRetBean type, so the caller must pick this
     * method or updateDayPrRankListData by which ranking the bean holds; the wrong one fills the
     * other card.
     */
    public void updateFullHoursRankListData(PlantRankRetBean rankRetBean) {
        for (View label : this.mBusinessOperaCards) {
            if (label instanceof BusinessOperaFullHoursView) {
                ((BusinessOperaFullHoursView) label).update(rankRetBean);
            }
        }
    }

    public void updateDayPrRankListData(PlantRankRetBean rankRetBean) {
        for (View label : this.mBusinessOperaCards) {
            if (label instanceof BusinessOperaDayPRView) {
                ((BusinessOperaDayPRView) label).update(rankRetBean);
            }
        }
    }

    /**
     * Plant list for the focus card, which started with the null update at layout time.
     */
    public void updateAttentionListData(PlantListRetBean listRetBean){
        for (View label : this.mBusinessOperaCards) {
            if (label instanceof BusinessOperaMyFocusView) {
                ((BusinessOperaMyFocusView) label).update(listRetBean);
            }
        }
    }

    public void updateHistoryData(PlantCountPowerHistoryRetBean countPowerHistoryRetBean){
        for (View label : this.mBusinessOperaCards) {
            if (label instanceof BusinessOperaProductionHistoryView) {
                ((BusinessOperaProductionHistoryView) label).update(countPowerHistoryRetBean);
            }
        }
    }
}
