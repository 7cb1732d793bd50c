package cn.mitano.newsdigest.net.data;

import java.io.Serializable;

/**
 * Base of every model that the server's JSON is read into.
 */
public class BaseModel implements Serializable {
}
