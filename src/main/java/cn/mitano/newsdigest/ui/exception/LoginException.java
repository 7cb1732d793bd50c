/*
 * Checked exception with no message or cause; only its type carries meaning.
 */
package cn.mitano.newsdigest.ui.exception;

public class LoginException extends Exception{
    public LoginException() {
    }
}
