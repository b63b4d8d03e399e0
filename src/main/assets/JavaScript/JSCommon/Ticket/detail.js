// Ticket/detail: a coupon's details, its merchants and the way to them.
var TicketDetail = window.TicketDetail || {};

// From MapView: routes to the shop {address, lat, lon} by the mode chosen (drive, transit or walk).
TicketDetail.routeSearch = function (d) {
    Scene.show("RouteSearch", d);
};
