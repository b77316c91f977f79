package app.weather.model.enums;

/**
 * Ocean basin of the tropical storm list; the name is sent as parameter "basin".
 */
public enum Basin {
    AL, EP, NP, SP, NI, SI
}
