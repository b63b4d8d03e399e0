/*
 * Turns a navigation request from the page script into a native screen change. run() reads the
 * "name" field of the JSON, picks a controller class for it through a chain of string tests, and
 * asks the JsBridge to start that page with the same JSON. An empty name closes the current
 * controller instead of opening anything. When the chosen class is exactly the class of the
 * controller now on screen, that controller is also told to refresh after startPage has been
 * called.
 */
package com.evvinia.EvviniaClient.Common;

import com.evvinia.EvviniaClient.Controller.AdvanceCardController;
import com.evvinia.EvviniaClient.Controller.BankCard.AddBankController;
import com.evvinia.EvviniaClient.Controller.BankCard.PayeeCardListController;
import com.evvinia.EvviniaClient.Controller.BaseDescriptionController;
import com.evvinia.EvviniaClient.Controller.DistributeIndexController;
import com.evvinia.EvviniaClient.Controller.ECard.ECardDetailController;
import com.evvinia.EvviniaClient.Controller.ECard.ECardModifyPwdController;
import com.evvinia.EvviniaClient.Controller.ECard.ECardNewListController;
import com.evvinia.EvviniaClient.Controller.ECard.ECardRecordListController;
import com.evvinia.EvviniaClient.Controller.ECard.ECardResetPwdController;
import com.evvinia.EvviniaClient.Controller.ECard.ECardResetPwdSubmitController;
import com.evvinia.EvviniaClient.Controller.FeeGroupController;
import com.evvinia.EvviniaClient.Controller.GestureLockController;
import com.evvinia.EvviniaClient.Controller.Help.ClientServiceController;
import com.evvinia.EvviniaClient.Controller.Help.HelpController;
import com.evvinia.EvviniaClient.Controller.HomeController;
import com.evvinia.EvviniaClient.Controller.LanhuaCardDetailController;
import com.evvinia.EvviniaClient.Controller.MapViewController;
import com.evvinia.EvviniaClient.Controller.Member.Account.AccountIndexController;
import com.evvinia.EvviniaClient.Controller.Member.Account.LoginpwdModified.LoginpwdModifiedIndexController;
import com.evvinia.EvviniaClient.Controller.Member.Account.PaypwdModified.PaypwdModifiedIndexController;
import com.evvinia.EvviniaClient.Controller.Member.Account.PaypwdRetrieved.PayPwdResetController;
import com.evvinia.EvviniaClient.Controller.Member.Account.PaypwdRetrieved.PayPwdResetVerifyController;
import com.evvinia.EvviniaClient.Controller.Member.Account.PaypwdSet.PaypwdSetIndexController;
import com.evvinia.EvviniaClient.Controller.Member.Account.UserInfo.UserInfoController;
import com.evvinia.EvviniaClient.Controller.Member.LoginController;
import com.evvinia.EvviniaClient.Controller.Member.LoginpwdRetrieved.LoginPwdResetController;
import com.evvinia.EvviniaClient.Controller.Member.LoginpwdRetrieved.LoginPwdResetVerifyController;
import com.evvinia.EvviniaClient.Controller.Member.Register.AgreementController;
import com.evvinia.EvviniaClient.Controller.Member.Register.RegisterDetailsController;
import com.evvinia.EvviniaClient.Controller.Member.Register.RegisterPhoneController;
import com.evvinia.EvviniaClient.Controller.Member.TransactionRecord.RecordGroupController;
import com.evvinia.EvviniaClient.Controller.Pay.AuthenticPayController;
import com.evvinia.EvviniaClient.Controller.Pay.OrderController;
import com.evvinia.EvviniaClient.Controller.Pay.PayBankCardListController;
import com.evvinia.EvviniaClient.Controller.Pay.PayInfoController;
import com.evvinia.EvviniaClient.Controller.Pay.PayMethodController;
import com.evvinia.EvviniaClient.Controller.Pay.PayResultController;
import com.evvinia.EvviniaClient.Controller.Pay.QuickPayVerifyController;
import com.evvinia.EvviniaClient.Controller.Route.RouteSearchController;
import com.evvinia.EvviniaClient.Controller.Setup.AddRecommenderController;
import com.evvinia.EvviniaClient.Controller.Setup.RecommenderController;
import com.evvinia.EvviniaClient.Controller.Setup.SetupHomeController;
import com.evvinia.EvviniaClient.Controller.Setup.UserInfoSetupController;
import com.evvinia.EvviniaClient.Controller.Ticket.CouponDetailController;
import com.evvinia.EvviniaClient.Controller.Ticket.CouponListController;
import com.evvinia.EvviniaClient.Controller.Ticket.CouponMerchDetailController;
import com.evvinia.EvviniaClient.Controller.Ticket.CouponMerchListController;
import com.evvinia.EvviniaClient.Controller.Ufee.BillConfirmController;
import com.evvinia.EvviniaClient.Controller.Ufee.BroadbandbillController;
import com.evvinia.EvviniaClient.Controller.Ufee.ElecbillController;
import com.evvinia.EvviniaClient.Controller.Ufee.GasbillController;
import com.evvinia.EvviniaClient.Controller.Ufee.SearchResultController;
import com.evvinia.EvviniaClient.Controller.Ufee.TVbillController;
import com.evvinia.EvviniaClient.Controller.Ufee.WaterbillController;
import com.evvinia.EvviniaClient.unionpay.UnionPayController;

import org.json.JSONObject;

/**
 * Holds only the bridge and the request JSON, both fixed at construction; run() reads them and
 * changes nothing on the task itself.
 */
final class PageRouteTask implements Runnable {

    /**
     * The route request: its "name" selects the page, and the whole object is passed to startPage,
     * so the target page also sees any other fields it carries.
     */
    private final JSONObject json;

    /**
     * Bridge whose controller is finished or refreshed here and whose startPage opens the new
     * screen.
     */
    final JsBridge host;

    /**
     * Only stores the references; nothing is read from the JSON until run().
     */
    PageRouteTask( final JsBridge host, final JSONObject json) {
        this.host = host;
        this.json = json;
    }

    /**
     * Reads the name once and then takes either the close path or the start path, never both.
     */
    @Override
    public void run() {
        // Stays null unless a branch below matches; a name that matches no branch reaches
        // startPage with null.
        Class newClass = null;
        // A null request does nothing at all: no page is started and the current controller stays
        // open.
        if ( this.json != null) {
            // optString yields an empty string rather than throwing when the key is absent, so a
            // request with no name takes the same path as one whose name is empty.
            final String linkName = this.json.optString("name");
            // An empty name means go back: the current controller is finished and no page is
            // started, so the refresh check further down is never reached on this path.
            if ( "".equals(linkName)) {
                this.host.controller.finish();
            } else {
                if ( linkName != null) {
                    // Names are tested top to bottom with exact, case-sensitive equals, and the
                    // first matching branch decides; for example "Home" sets HomeController, while
                    // "home" matches nothing and leaves newClass null.
                    if ( linkName.equals("PayResult")) {
                        newClass = PayResultController.class;
                    } else if ( linkName.equals("Order")) {
                        newClass = OrderController.class;
                    } else if ( linkName.equals("RegisterDetails")) {
                        newClass = RegisterDetailsController.class;
                    } else if ( linkName.equals("LoginView")) {
                        // Several route names differ from the controller they open, as here and at
                        // QuickPay, FeeCity, RegisterAgreement, PublicWebView, TicketDetail,
                        // MerchList, MerchDetail, Setup and GesturePasswordView; search by the
                        // route string, not the class name, when tracing a page.
                        newClass = LoginController.class;
                    } else if ( linkName.equals("QuickPay")) {
                        newClass = QuickPayVerifyController.class;
                    } else if ( linkName.equals("Home")) {
                        // Home opens HomeController, the same class WelcomeLoadTask starts once
                        // the welcome page reports it has finished.
                        newClass = HomeController.class;
                    } else if ( linkName.equals("PayMethod")) {
                        newClass = PayMethodController.class;
                    } else if ( linkName.equals("BillConfirm")) {
                        newClass = BillConfirmController.class;
                    } else if ( linkName.equals("UserInfo")) {
                        // UserInfo and PersonalInfoDetail both open UserInfoController, so the
                        // opened page cannot tell from its class which name was used; only the
                        // JSON passed along still holds the name.
                        newClass = UserInfoController.class;
                    } else if ( linkName.equals("AccountIndex")) {
                        newClass = AccountIndexController.class;
                    } else if ( linkName.equals("LoginpwdModifiedIndex")) {
                        newClass = LoginpwdModifiedIndexController.class;
                    } else if ( linkName.equals("PaypwdModifiedIndex")) {
                        newClass = PaypwdModifiedIndexController.class;
                    } else if ( linkName.equals("Waterbill")) {
                        newClass = WaterbillController.class;
                    } else if ( linkName.equals("TVbill")) {
                        newClass = TVbillController.class;
                    } else if ( linkName.equals("Elecbill")) {
                        newClass = ElecbillController.class;
                    } else if ( linkName.equals("Gasbill")) {
                        newClass = GasbillController.class;
                    } else if ( linkName.equals("FeeCity")) {
                        // FeeCity opens SearchResultController from the Ufee package, next to the
                        // bill pages listed around it.
                        newClass = SearchResultController.class;
                    } else if ( linkName.equals("AccountIndex")) {
                        newClass = AccountIndexController.class;
                    } else if ( linkName.equals("Broadbandbill")) {
                        newClass = BroadbandbillController.class;
                    } else if ( linkName.equals("PaypwdSetIndex")) {
                        newClass = PaypwdSetIndexController.class;
                    } else if ( linkName.equals("RegisterPhone")) {
                        newClass = RegisterPhoneController.class;
                    } else if ( linkName.equals("RegisterAgreement")) {
                        newClass = AgreementController.class;
                    } else if ( linkName.equals("PayeeCardList")) {
                        newClass = PayeeCardListController.class;
                    } else if ( linkName.equals("AddBank")) {
                        newClass = AddBankController.class;
                    } else if ( linkName.equals("PublicWebView")) {
                        // PublicWebView opens DistributeIndexController; the route name and the
                        // class share no word.
                        newClass = DistributeIndexController.class;
                    } else if ( linkName.equals("PayInfo")) {
                        newClass = PayInfoController.class;
                    } else if ( linkName.equals("AuthenticPay")) {
                        newClass = AuthenticPayController.class;
                    } else if ( linkName.equals("PayBankCardList")) {
                        newClass = PayBankCardListController.class;
                    } else if ( linkName.equals("ECardNewList")) {
                        newClass = ECardNewListController.class;
                    } else if ( linkName.equals("ECardDetail")) {
                        newClass = ECardDetailController.class;
                    } else if ( linkName.equals("ECardRecordList")) {
                        newClass = ECardRecordListController.class;
                    } else if ( linkName.equals("ECardModifyPwd")) {
                        newClass = ECardModifyPwdController.class;
                    } else if ( linkName.equals("CouponList")) {
                        newClass = CouponListController.class;
                    } else if ( linkName.equals("TicketDetail")) {
                        newClass = CouponDetailController.class;
                    } else if ( linkName.equals("MerchList")) {
                        newClass = CouponMerchListController.class;
                    } else if ( linkName.equals("MerchDetail")) {
                        newClass = CouponMerchDetailController.class;
                    } else if ( linkName.equals("SetupHome")) {
                        newClass = SetupHomeController.class;
                    } else if ( linkName.equals("Setup")) {
                        // Setup and SetupHome are separate routes: Setup opens
                        // UserInfoSetupController, while SetupHome opens SetupHomeController.
                        newClass = UserInfoSetupController.class;
                    } else if ( linkName.equals("PersonalInfoDetail")) {
                        newClass = UserInfoController.class;
                    } else if ( linkName.equals("PayPwdResetVerify")) {
                        newClass = PayPwdResetVerifyController.class;
                    } else if ( linkName.equals("PayPwdReset")) {
                        newClass = PayPwdResetController.class;
                    } else if ( linkName.equals("LoginPwdResetVerify")) {
                        newClass = LoginPwdResetVerifyController.class;
                    } else if ( linkName.equals("AddRecommender")) {
                        newClass = AddRecommenderController.class;
                    } else if ( linkName.equals("Recommender")) {
                        newClass = RecommenderController.class;
                    } else if ( linkName.equals("LoginPwdReset")) {
                        newClass = LoginPwdResetController.class;
                    } else if ( linkName.equals("PersonalInfoDetail")) {
                        newClass = UserInfoController.class;
                    } else if ( linkName.equals("UserService")) {
                        // UserService and CVVTwo share BaseDescriptionController; the two pages
                        // differ only through the JSON handed to startPage, which still carries
                        // the name.
                        newClass = BaseDescriptionController.class;
                    } else if ( linkName.equals("CVVTwo")) {
                        newClass = BaseDescriptionController.class;
                    } else if ( linkName.equals("GesturePasswordView")) {
                        newClass = GestureLockController.class;
                    } else if ( linkName.equals("UnionPay")) {
                        // UnionPay is the one target imported from the unionpay package rather
                        // than from the Controller packages.
                        newClass = UnionPayController.class;
                    } else if ( linkName.equals("Help")) {
                        newClass = HelpController.class;
                    } else if ( linkName.equals("ClientService")) {
                        newClass = ClientServiceController.class;
                    } else if ( linkName.equals("RecordGroup")) {
                        newClass = RecordGroupController.class;
                    } else if ( linkName.equals("FeeGroup")) {
                        newClass = FeeGroupController.class;
                    } else if ( linkName.equals("ECardResetPwd")) {
                        newClass = ECardResetPwdController.class;
                    } else if ( linkName.equals("ECardResetPwdSubmit")) {
                        newClass = ECardResetPwdSubmitController.class;
                    } else if ( linkName.equals("LanhuaCardDetail")) {
                        newClass = LanhuaCardDetailController.class;
                    } else if ( linkName.equals("AdvanceCard")) {
                        newClass = AdvanceCardController.class;
                    } else if ( linkName.equals("MapView")) {
                        newClass = MapViewController.class;
                    } else if ( linkName.equals("RouteSearch")) {
                        // Adding a route means adding a branch here together with its controller
                        // import; a name outside the chain reaches startPage with newClass still
                        // null.
                        newClass = RouteSearchController.class;
                    }
                }
                // startPage is called for every non-empty name, even when no branch matched and
                // newClass is null; it receives the same JSON object this task was given.
                this.host.startPage(newClass, this.json);
                // Navigating to the page already shown: let it refresh itself
                if ( this.host.controller.getClass().equals(newClass)) {
                    // getClass() is compared for exact equality, so a controller whose class is
                    // only a subclass of newClass is not refreshed, and a null newClass never
                    // matches.
                    this.host.controller.refresh();
                }
            }
        }
    }
}
