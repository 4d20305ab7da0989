// The backend replacement for tests and the start command: the read-only lists (countries, areas, cities, occupations).
package backend;

import backend.Router.Request;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Lookups {

    private final Store store;

    Lookups(Store store) {
        this.store = store;
    }

    void register(Router router) {
        router.get("countries", r -> list("countries", null, null, r));
        router.get("areas", r -> list("areas", "country_id", "country_id", r));
        router.get("cities", r -> list("cities", "area_id", "area_id", r));
        router.get("occupations", r -> list("occupations", null, null, r));
    }

    /** {status: 200, <table>: [rows]}, the rows whose {@code column} equals the query's {@code param} when it is given. */
    private Object list(String table, String param, String column, Request r) {
        String wanted = param == null ? null : r.str(param);
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> row : store.table(table)) {
            if (wanted != null && !wanted.isEmpty() && Store.num(row.get(column)) != Store.num(wanted)) continue;
            Map<String, Object> copy = new LinkedHashMap<>(row);
            // The travel module's City model reads its parent as areaId.
            if (row.containsKey("area_id")) copy.put("areaId", row.get("area_id"));
            rows.add(copy);
        }
        Map<String, Object> out = Router.ok();
        out.put(table, rows);
        return out;
    }
}
