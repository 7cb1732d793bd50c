package cn.mitano.newsdigest.net.data;

/**
 * A failed request, with the message to show.
 */
public class ErrorConnectModel extends BaseModel {
    private String message;

    public ErrorConnectModel(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
