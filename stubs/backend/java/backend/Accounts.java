// The backend replacement for tests and the start command: the account endpoints (sign up, activate, profile, log in, recover and change the PIN, user).
package backend;

import backend.Router.ApiError;
import backend.Router.Request;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Accounts {

    /** Profile fields update-user stores as given (request key → member key). */
    private static final String[][] TEXT_FIELDS = {
            {"first_name", "first_name"}, {"middle_name", "middle_name"}, {"last_name", "last_name"}, {"title", "title"},
            {"email", "email"}, {"gender", "gender"}, {"dob", "dob"}, {"birth_date", "dob"}, {"marital_status", "marital_status"},
            {"num_children", "num_children"}, {"income_bracket", "income_bracket"}, {"username", "username"},
            {"address_1", "address_1"}, {"addres_1", "address_1"}, {"address_2", "address_2"}, {"postal_code", "postal_code"}};
    /** Id fields update-user checks against its tables (member key, table). */
    private static final String[][] ID_FIELDS = {
            {"country_id", "countries"}, {"area_id", "areas"}, {"city_id", "cities"}, {"occupation_id", "occupations"}};

    private final Store store;

    Accounts(Store store) {
        this.store = store;
    }

    void register(Router router) {
        router.get("unique-mobile/{mobile}", this::uniqueMobile);
        router.post("create-draft-user", this::createDraftUser);
        router.post("activate-user", this::activateUser);
        router.post("update-user/{id}", this::updateUser);
        router.post("authenticate-user", this::authenticateUser);
        router.get("recover-account/{country_code}/{mobile}", this::recoverAccount);
        router.post("change-pin/{id}", this::changePin);
        router.get("user/{id}", r -> withUser(memberOf(r.need("id"))));
        router.get("user", this::userByToken);
    }

    private Object uniqueMobile(Request r) {
        String mobile = Store.digits(r.need("mobile"));
        if (mobile.isEmpty()) throw new ApiError(200, 422, "Invalid mobile number");
        Map<String, Object> response = new LinkedHashMap<>();
        response.put("unique", store.memberByFullNumber(mobile) == null ? "true" : "false");
        Map<String, Object> out = Router.ok();
        out.put("response", response);
        return out;
    }

    private Object createDraftUser(Request r) {
        Map<String, Object> country = store.find("countries", r.need("country_id"));
        if (country == null) throw new ApiError(200, 422, "Unknown country");
        String mobile = Store.digits(r.need("mobile"));
        if (mobile.length() < 6 || mobile.length() > 12)
            throw new ApiError(200, 422, "Invalid mobile number");
        if (store.memberByFullNumber(Store.digits(Store.text(country.get("telephone_code"))) + mobile) != null)
            throw new ApiError(200, 409, "This mobile number is already registered");
        Map<String, Object> fields = new LinkedHashMap<>();
        fields.put("mobile", mobile);
        fields.put("country_id", country.get("id"));
        fields.put("draft", "1");
        fields.put("confirm_passcode", "0");
        fields.put("status", "inactive");
        fields.put("verified", "0");
        String pin = store.newPin();
        fields.put("pin", pin);
        Map<String, Object> m = store.addMember(fields);
        store.sms(m, "Your activation PIN is " + pin, pin);
        Map<String, Object> out = withUser(m);
        out.put("message", "The activation PIN was sent by SMS");
        return out;
    }

    private Object activateUser(Request r) {
        Map<String, Object> m = memberOf(r.need("user_id"));
        if (!r.need("passcode").equals(m.get("pin"))) throw new ApiError(401, "Wrong activation PIN");
        m.put("status", "active");
        m.put("verified", "1");
        touch(m);
        Map<String, Object> out = withUser(m);
        out.put("message", "Account activated");
        return out;
    }

    private Object updateUser(Request r) {
        Map<String, Object> m = memberOf(r.need("id"));
        Map<String, Object> next = new LinkedHashMap<>(m);
        for (String[] f : TEXT_FIELDS) if (r.body.containsKey(f[0])) next.put(f[1], Store.text(r.body.get(f[0])).trim());
        for (String[] f : ID_FIELDS) {
            if (!r.body.containsKey(f[0])) continue;
            long id = Store.num(r.body.get(f[0]));
            if (id < 0 || (id > 0 && store.find(f[1], id) == null)) throw new ApiError(422, "Unknown " + f[0].replace("_id", ""));
            next.put(f[0], id);
        }
        Map<String, Object> area = store.find("areas", next.get("area_id"));
        Map<String, Object> city = store.find("cities", next.get("city_id"));
        if (area != null && Store.num(area.get("country_id")) != Store.num(next.get("country_id")) && (r.body.containsKey("area_id") || r.body.containsKey("country_id")))
            throw new ApiError(422, "The area is not in the chosen country");
        if (city != null && Store.num(city.get("area_id")) != Store.num(next.get("area_id")) && (r.body.containsKey("city_id") || r.body.containsKey("area_id")))
            throw new ApiError(422, "The city is not in the chosen area");
        String email = Store.text(next.get("email"));
        if (!email.isEmpty() && !email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) throw new ApiError(422, "Invalid email address");
        if (Store.text(next.get("first_name")).isEmpty() || Store.text(next.get("last_name")).isEmpty())
            throw new ApiError(422, "First name and last name are required");
        m.putAll(next);
        m.put("draft", "0");
        touch(m);
        Map<String, Object> out = Router.ok();
        out.put("message", "Profile updated");
        out.put("user", store.memberJson(m));
        return out;
    }

    private Object authenticateUser(Request r) {
        String credential = r.need("credential");
        String pin = r.need("pincode");
        List<Map<String, Object>> found = store.membersByMobile(credential);
        if (found.isEmpty()) throw new ApiError(404, "No account with this mobile number");
        for (Map<String, Object> m : found) {
            if (!pin.equals(m.get("pin"))) continue;
            if ("1".equals(m.get("blocked")) || "suspended".equals(m.get("status"))) throw new ApiError(403, "This account is suspended");
            // The PIN came by SMS to this mobile, so a right PIN also proves the mobile.
            m.put("status", "active");
            m.put("verified", "1");
            Map<String, Object> out = withUser(m);
            out.put("message", "Signed in");
            return out;
        }
        throw new ApiError(401, "Wrong mobile number or PIN");
    }

    private Object recoverAccount(Request r) {
        Map<String, Object> m = store.memberByFullNumber(Store.digits(r.need("country_code")) + Store.digits(r.need("mobile")));
        if (m == null) throw new ApiError(404, "No account with this mobile number");
        String pin = store.newPin();
        m.put("pin", pin);
        m.put("confirm_passcode", "0");
        touch(m);
        store.sms(m, "Your new PIN is " + pin, pin);
        Map<String, Object> out = Router.ok();
        out.put("message", "A new PIN was sent by SMS");
        return out;
    }

    private Object changePin(Request r) {
        Map<String, Object> m = memberOf(r.need("id"));
        if (!r.need("current_pin").equals(m.get("pin"))) throw new ApiError(401, "The current PIN is wrong");
        String pin = r.need("new_pin");
        if (!pin.matches("[0-9]{4}")) throw new ApiError(422, "The new PIN must be 4 digits");
        if (r.has("confirm_pin") && !pin.equals(r.str("confirm_pin"))) throw new ApiError(422, "The new PINs do not match");
        if (pin.equals(m.get("pin"))) throw new ApiError(422, "The new PIN must differ from the current one");
        m.put("pin", pin);
        m.put("confirm_passcode", "1");
        touch(m);
        Map<String, Object> out = withUser(m);
        out.put("message", "PIN changed");
        return out;
    }

    /** GET user: the member whose login token the Authorization header carries ("Bearer <token>"). */
    private Object userByToken(Request r) {
        String auth = r.authorization == null ? "" : r.authorization.replaceFirst("^Bearer\\s+", "").trim();
        for (Map<String, Object> m : store.table("members"))
            if (!auth.isEmpty() && auth.equals(m.get("login_token"))) return withUser(m);
        throw new ApiError(401, "Not signed in");
    }

    private Map<String, Object> memberOf(String id) {
        Map<String, Object> m = Store.num(id) > 0 ? store.member(Store.num(id)) : null;
        if (m == null) throw new ApiError(404, "No such user");
        return m;
    }

    private Map<String, Object> withUser(Map<String, Object> m) {
        Map<String, Object> out = Router.ok();
        out.put("user", store.memberJson(m));
        return out;
    }

    private void touch(Map<String, Object> m) {
        m.put("updated_at", store.now());
    }
}
