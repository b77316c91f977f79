/*
 * A bean with getters and setters for three strings: status, time and token.
 */
package app.weather.model;

/**
 * Weather service reply: AuthResponse, filled by the loaders in app.geo.
 */
public class AuthResponse {
    /**
     * All three fields stay null until their setters run.
     */
    private String status;
    private String time;
    private String token;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
