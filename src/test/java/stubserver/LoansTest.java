package stubserver;

import org.junit.Test;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import static org.junit.Assert.assertEquals;

public class LoansTest {

    @Test
    public void aLoanIsStoredOnlyWithNamePhoneMoneyAndType() throws Exception {
        StubServer server = StubServer.start();
        OkHttpClient client = new OkHttpClient();
        // {name, phone, money, type, answer}
        String[][] cases = {
                {" ", "13800000001", "3.00", "1", "400"},
                {"张三", "", "3.00", "1", "400"},
                {"张三", "23800000001", "3.00", "1", "400"},
                {"张三", "13800000001", "三万", "1", "400"},
                {"张三", "13800000001", "3.00", "2", "400"},
                {"张三", "13800000001", "3.00", "0", "200"},
        };
        try {
            for (String[] c : cases) {
                FormBody form = new FormBody.Builder().add("name", c[0]).add("phone", c[1])
                        .add("money", c[2]).add("type", c[3]).add("address", "沈阳").add("deadline", "6").build();
                try (Response response = client.newCall(new Request.Builder()
                        .url(server.base() + "/api/v1/loan").post(form).build()).execute()) {
                    assertEquals(c[0] + c[1] + c[2] + c[3], Integer.parseInt(c[4]), response.code());
                }
            }
            assertEquals(1, server.stored.get("loan").size());
            assertEquals("沈阳", server.stored.get("loan").get(0).get("address"));
        } finally {
            server.stop();
        }
    }
}
