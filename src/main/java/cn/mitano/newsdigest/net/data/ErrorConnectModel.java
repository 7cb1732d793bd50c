package cn.mitano.newsdigest.net.data;

/**
 * A failed request: the HTTP status (0 when no answer came) and the message to show.
 */
public class ErrorConnectModel extends BaseModel {
    private int code;
    private String message;

    public ErrorConnectModel(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
