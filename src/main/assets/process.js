/*
 * Turns the fares of a flight search into the flat flights the app lists (models/Flight.java).
 * HikerHitchProcessor joins the lines of this file without line breaks: block comments only, and
 * every statement ends with a semicolon.
 * processFunction(faresText, filter, sortKey, rate) takes the "Fares" object as JSON text, a
 * carrier code to keep ("" keeps all), the sort key ("price", "duration" or "departure") and the
 * host's flight rate (money per point), and returns [flights, carrierCodes, minPrice]: prices in
 * whole points (money / rate, rounded up), the carriers of all legs, and the lowest price.
 */
function pad(n) {
    return (n < 10 ? "0" : "") + n;
}

function niceDuration(minutes) {
    var m = Math.round(Number(minutes) || 0);
    return Math.floor(m / 60) + "h" + pad(m % 60) + "m";
}

function text(v) {
    return v === undefined || v === null ? "" : String(v);
}

function segment(seg) {
    return {
        departure: text(seg.From),
        arrival: text(seg.To),
        carrier_code: text(seg.Carrier),
        flight_number: text(seg.FlightNumber),
        departure_date_time: text(seg.Depart),
        arrival_date_time: text(seg.Arrive),
        free_baggage_allowance: text(seg.Baggage),
        cabin_class_name: text(seg.CabinClass),
        number_of_stops: "0",
        duration: niceDuration(seg.Minutes),
        aircraft: text(seg.Aircraft),
        booking_class: text(seg.BookingClass)
    };
}

function putLeg(flight, prefix, leg, cabin) {
    var segs = leg ? (leg.Segments || []) : [];
    var first = segs.length > 0 ? segs[0] : {};
    flight[prefix + "_carrier_code"] = leg ? text(leg.Carrier) : "";
    flight[prefix + "_carrier_info"] = leg ? text(leg.CarrierName) : "";
    flight[prefix + "_depart_time"] = leg ? text(leg.Depart) : "";
    flight[prefix + "_depart_station_info"] = leg ? text(leg.From) : "";
    flight[prefix + "_depart_station_name"] = leg ? text(leg.FromName) : "";
    flight[prefix + "_depart_station_id"] = leg ? text(leg.From) : "";
    flight[prefix + "_arrival_time"] = leg ? text(leg.Arrive) : "";
    flight[prefix + "_arrival_station_info"] = leg ? text(leg.To) : "";
    flight[prefix + "_arrival_station_name"] = leg ? text(leg.ToName) : "";
    flight[prefix + "_arrival_station_id"] = leg ? text(leg.To) : "";
    flight[prefix + "_duration"] = leg ? niceDuration(leg.Minutes) : "";
    flight[prefix + "_stops"] = leg ? text(leg.Stops) : "0";
    flight[prefix + "_baggage"] = leg ? text(leg.Baggage) : "";
    flight[prefix + "_cabin_class_name"] = leg ? text(cabin) : "";
    flight[prefix + "_flight_number"] = text(first.FlightNumber);
    flight[prefix + "_booking_class"] = text(first.BookingClass);
    flight[prefix + "_aircraft"] = text(first.Aircraft);
    flight[prefix + "_avail_string"] = leg ? segs.map(function (s) { return text(s.FlightNumber) + text(s.BookingClass); }).join("/") : "";
    for (var i = 0; i < 4; i++) {
        flight[prefix + "_segments" + i] = i < segs.length ? segment(segs[i]) : {};
    }
}

function processFunction(faresText, filter, sortKey, rate) {
    var fares = JSON.parse(faresText);
    var list = fares.Fare || [];
    if (!(list instanceof Array)) {
        list = [list];
    }
    var perPoint = Number(rate) > 0 ? Number(rate) : 1;
    var flights = [];
    var carriers = [];
    var minPrice = 0;
    for (var i = 0; i < list.length; i++) {
        var fare = list[i];
        var out = fare.Outbound;
        var back = fare.Inbound || null;
        if (!out) {
            continue;
        }
        if (filter && text(out.Carrier) !== filter && !(back && text(back.Carrier) === filter)) {
            continue;
        }
        var points = Math.ceil(Number(fare.Price) / perPoint - 1e-9);
        var flight = {
            lowest_fare: String(points),
            usd_price: text(fare.Price),
            fare_type: text(fare.CabinClass),
            context_id: String(i + 1),
            lowest_fare_agent_id: "1",
            record_set: text(fare.Id),
            in_carrier_id: "0"
        };
        putLeg(flight, "out", out, fare.CabinClass);
        putLeg(flight, "in", back, fare.CabinClass);
        flights.push(flight);
        var codes = [text(out.Carrier)];
        if (back) {
            codes.push(text(back.Carrier));
        }
        for (var c = 0; c < codes.length; c++) {
            if (codes[c] !== "" && carriers.indexOf(codes[c]) < 0) {
                carriers.push(codes[c]);
            }
        }
        if (flights.length === 1 || points < minPrice) {
            minPrice = points;
        }
    }
    flights.sort(function (a, b) {
        if (sortKey === "duration") {
            return durationMinutes(a) - durationMinutes(b);
        }
        if (sortKey === "departure") {
            return a.out_depart_time < b.out_depart_time ? -1 : (a.out_depart_time > b.out_depart_time ? 1 : 0);
        }
        return Number(a.lowest_fare) - Number(b.lowest_fare);
    });
    carriers.sort();
    return [flights, carriers, minPrice];
}

function durationMinutes(flight) {
    var total = 0;
    var parts = [flight.out_duration, flight.in_duration];
    for (var i = 0; i < parts.length; i++) {
        var m = /^(\d+)h(\d+)m$/.exec(parts[i] || "");
        if (m) {
            total += Number(m[1]) * 60 + Number(m[2]);
        }
    }
    return total;
}
