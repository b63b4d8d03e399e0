// Scene: open and close pages, and set what they show.
var Scene = {
    // Opens the page of that name with its data; the same page again refreshes it.
    show: function (name, data, title) {
        Platform.showScene({ name: name, title: title, data: data || {} });
    },

    // Closes the current page.
    back: function () {
        Platform.goBack({ name: "" });
    },

    // Sets {name, key, value} items on the current page, or on the page named by controller.
    set: function (items, controller) {
        Platform.setProperty({ controller: controller, params: items });
    },

    item: function (name, key, value) {
        return { name: name, key: key, value: value };
    }
};

// A portal's map link: shows the shop {name, address, lat, lon} on page MapView.
Scene.showBaseMap = function (d) {
    Scene.show("MapView", { name: d.name, address: d.address, lat: d.lat, lon: d.lon });
};
