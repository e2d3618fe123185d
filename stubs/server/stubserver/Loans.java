// Part of the stand-in for the app's backend, which cannot be had (see StubServer).
package stubserver;

/**
 * The backend stand-in's loan endpoint: checks an application to borrow in (type "1") or out
 * (type "0") and stores it.
 */
class Loans {

    static void register(StubServer server) {
        server.route("POST", "loan", request -> {
            if (request.field("name").trim().isEmpty() || request.field("phone").trim().isEmpty()) {
                return server.error(400, "姓名和手机号码不能为空");
            }
            if (!request.field("phone").matches("1\\d{10}")) {
                return server.error(400, "手机号码格式有误");
            }
            if (!request.field("money").matches("\\d+(\\.\\d+)?")) {
                return server.error(400, "借款金额格式有误");
            }
            if (!request.field("type").matches("[01]")) {
                return server.error(400, "借款类型有误");
            }
            server.store("loan", request.fields);
            return server.message("提交成功");
        });
    }
}
