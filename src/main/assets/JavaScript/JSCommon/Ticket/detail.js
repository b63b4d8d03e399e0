// Ticket/detail: a coupon's details, its merchants and the way to them.
var TicketDetail = window.TicketDetail || {};

// From MapView: routes to the shop {address, lat, lon} by the mode chosen (drive, transit or walk).
TicketDetail.routeSearch = function (d) {
    Scene.show("RouteSearch", d);
};

// A coupon with exactly one merchant, or a row of MerchList: that merchant on page MerchDetail.
TicketDetail.presentMerchDetail = function (merch) {
    Scene.show("MerchDetail", merch);
};

// A coupon's merchants {merchList} on page MerchList.
TicketDetail.presentMerchList = function (d) {
    Scene.show("MerchList", { merchList: d.merchList });
};

// The user's coupons (page CouponList, opened by name): a segment {couponStatus, segControlIndex}
// lists its first page ("list"), the footer adds the next ("addList"); pages holds the page shown
// last of each segment.
window.Controller = window.Controller || {};
window.Controller.TicketCard = {
    pages: [1, 1, 1],

    reqCardList: function (d) {
        window.Controller.TicketCard.load(d, 1, "list");
    },

    reqMore: function (d) {
        window.Controller.TicketCard.load(d, window.Controller.TicketCard.pages[d.segControlIndex] + 1, "addList");
    },

    load: function (d, page, key) {
        Net.call("couponList", { couponStatus: d.couponStatus, page: page }, function (r) {
            window.Controller.TicketCard.pages[d.segControlIndex] = page;
            Scene.set([Scene.item("table", key, { list: r.list }),
                Scene.item("table", "hasMore", { loadMoreEnable: String(r.hasMore) })], "CouponList");
        }, function () {
            Scene.set([Scene.item("table", "responseError", true)], "CouponList");
        });
    },

    // A row {orderId, couponPic}: the coupon's details on page TicketDetail, with the row's picture.
    reqCouponDetail: function (d) {
        Net.call("couponDetail", { orderId: d.orderId }, function (r) {
            r.couponPic = d.couponPic;
            Scene.show("TicketDetail", r);
        }, null, true);
    }
};
