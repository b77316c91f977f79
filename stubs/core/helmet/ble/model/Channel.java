// Stand-in for the helmet SDK (core.helmet.ble, a device): one status frame the helmet pushes (public fields and getters as the app reads them).
package core.helmet.ble.model;

import java.io.Serializable;

public class Channel implements Serializable {
    public String HelmetSN;
    public int RemainingBattery;
    public boolean WearStatus;
    public boolean InvertedStatus;
    public boolean MoveStatus;
    public boolean BrakeStatus;
    public boolean CrashStatus;
    public boolean FallStatus;
    public int LightIntensity;
    /** 0 released, 1 pressed, 2 double press. */
    public int ButtonStatus;
    public int CrashIntensity;
    public int SensorX;
    public int SensorY;
    public int SensorZ;
    /** 1: the helmet is about to power off. */
    public int PowerOffStatus;

    public String getHelmetSN() {
        return HelmetSN;
    }

    public int getRemainingBattery() {
        return RemainingBattery;
    }

    public boolean isWearStatus() {
        return WearStatus;
    }

    public boolean isInvertedStatus() {
        return InvertedStatus;
    }

    public boolean isMoveStatus() {
        return MoveStatus;
    }

    public boolean isBrakeStatus() {
        return BrakeStatus;
    }

    public boolean isCrashStatus() {
        return CrashStatus;
    }

    public boolean isFallStatus() {
        return FallStatus;
    }

    public int getLightIntensity() {
        return LightIntensity;
    }

    public int getButtonStatus() {
        return ButtonStatus;
    }

    public int getCrashIntensity() {
        return CrashIntensity;
    }

    public int getSensorX() {
        return SensorX;
    }

    public int getSensorY() {
        return SensorY;
    }

    public int getSensorZ() {
        return SensorZ;
    }

    public int getPowerOffStatus() {
        return PowerOffStatus;
    }
}
