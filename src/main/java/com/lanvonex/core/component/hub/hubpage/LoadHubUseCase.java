/*
 * Loads a hub page as a Maybe by picking one of three repository calls from the kind of Params it
 * receives. DefaultParams first asks the repository for the initial page id and then loads that
 * page. PageParams loads the page it names. SubNavigationParams loads a sub-navigation tab with
 * its selected flag. The scheduler is handed to the MaybeUseCase base class, and this class does
 * not use it directly.
 */
package com.lanvonex.core.component.hub.hubpage;

import com.lanvonex.core.component.hub.HubPage;
import com.lanvonex.core.component.hub.HubPageRepository;
import com.lanvonex.core.model.HubItemSubNavigationTab;
import com.lanvonex.core.scheduler.SchedulerProvider;
import com.lanvonex.core.usecase.MaybeUseCase;

import io.reactivex.Maybe;

import kotlin.NoWhenBranchMatchedException;

public final class LoadHubUseCase extends MaybeUseCase<HubPage, LoadHubUseCase.Params> {
    private final HubPageRepository hubRepository;

    public LoadHubUseCase(HubPageRepository hubRepository, SchedulerProvider subscribeOnScheduler) {
        super(subscribeOnScheduler);
        this.hubRepository = hubRepository;
    }

    @Override
    public Maybe<HubPage> createMaybeSource(Params input) {
        Maybe<HubPage> maybe;
        // The checks are tried in order and exactly one repository call is made. Params has a
        // private constructor and its three nested subclasses are final, so any non-null input
        // matches one branch. A null input matches none and throws NoWhenBranchMatchedException.
        if (input instanceof Params.DefaultParams) {
            maybe = this.hubRepository.loadPage(this.hubRepository.getInitialPageId());
        } else if (input instanceof Params.PageParams) {
            maybe = this.hubRepository.loadPage(((Params.PageParams)input).getPageId());
        } else if (input instanceof Params.SubNavigationParams) {
            maybe = this.hubRepository.loadSubNavigationTab(((Params.SubNavigationParams)input).getSubNavigationTab(), ((Params.SubNavigationParams)input).isSelected());
        } else {
            throw new NoWhenBranchMatchedException();
        }

        return maybe;
    }

    /**
     * The private constructor limits subclasses to the nested classes below, which keeps the
     * dispatch in createMaybeSource complete.
     */
    public abstract static class Params {
        private Params() {
        }
        
        public static final class DefaultParams extends LoadHubUseCase.Params {
            /**
             * Carries no data, so the shared instance can be reused for every default load.
             */
            public static final LoadHubUseCase.Params.DefaultParams INSTANCE = new LoadHubUseCase.Params.DefaultParams();

            private DefaultParams() {
                super();
            }
        }
        
        public static final class PageParams extends LoadHubUseCase.Params {
            private final String pageId;

            public PageParams(String pageId) {
                super();
                this.pageId = pageId;
            }

            public final String getPageId() {
                return this.pageId;
            }
        }
        
        /**
         * Passes the tab and its selected flag straight through to loadSubNavigationTab.
         */
        public static final class SubNavigationParams extends LoadHubUseCase.Params {
            private final HubItemSubNavigationTab subNavigationTab;
            private final boolean selected;

            public final HubItemSubNavigationTab getSubNavigationTab() {
                return this.subNavigationTab;
            }

            public final boolean isSelected() {
                return this.selected;
            }

            public SubNavigationParams(HubItemSubNavigationTab hubItemSubNavigationTab, boolean selected) {
                super();
                this.subNavigationTab = hubItemSubNavigationTab;
                this.selected = selected;
            }
        }
    }
}
