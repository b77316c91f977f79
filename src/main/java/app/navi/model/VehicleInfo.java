/*
 * Stores a vehicle profile with dimensions, weights and counts held as numbers but mostly
 * exchanged as strings. The string setters parse their input and keep the old value when parsing
 * fails, while the getters format numbers back with String.valueOf. The class is Parcelable, and
 * its Parcel constructor reads fields in exactly the order writeToParcel writes them.
 */
package app.navi.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 车辆详情类
 *
 */
public class VehicleInfo implements Parcelable {
    /**
     * 车辆限制
     */
    private boolean restriction;

    /**
     * 车牌号
     */
    private String carNumber;

    /**
     * 车类型
     */
    private int carType;

    /**
     * 车高度
     */
    private float vehicleHeight;

    /**
     * 车重量
     */
    private float vehicleWeight;

    /**
     * 车载货重量
     */
    private float vehicleLoad;

    /**
     * 车载货重量开关
     */
    private boolean vehicleLoadSwitch;

    /**
     * 车宽度
     */
    private float vehicleWidth;

    /**
     * 车长度
     */
    private float vehicleLength;

    /**
     * 车大小
     */
    private int vehicleSize;

    /**
     * 车轴数目
     */
    private int vehicleAxis;


    /**
     * Defaults: restriction on, vehicleSize 2, carNumber null and every other number 0, so an
     * unset height reads back as 0.0.
     */
    public VehicleInfo() {
        restriction = true;
        carType = 0;
            vehicleHeight = 0;
        vehicleWeight = 0;
        vehicleLoad = 0;
        vehicleLoadSwitch=false;
        vehicleWidth = 0;
        vehicleLength = 0;
        vehicleSize = 2;
        vehicleAxis = 0;
    }

    /**
     * Parses with Float.parseFloat; null or text such as 2m throws, and the exception is printed
     * and the previous width kept.
     */
    public void setVehicleWidth(String vehicleWidth) {
        try {
            this.vehicleWidth = Float.parseFloat(vehicleWidth);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public String getCarNumber() {
        return carNumber;
    }

    /**
     * Returns the int code as text, so a type of 3 reads back as 3.
     */
    public String getCarType() {
        return String.valueOf(this.carType);
    }

    /**
     * Set only through setVehicleExtra or a Parcel; there is no string setter for it.
     */
    private int vehicleExtra;

    public int getVehicleExtra() {
        return vehicleExtra;
    }

    public String getVehicleAxis() {
        try {
            return String.valueOf(vehicleAxis);
        } catch (Throwable e) {
            e.printStackTrace();
            return "0";
        }
    }

    /**
     * Floats format with a decimal part, so a height of 4 reads back as 4.0, not 4, and callers
     * parsing this text should expect that form.
     */
    public String getVehicleHeight() {
        try {
            return String.valueOf(vehicleHeight);
        } catch (Throwable e) {
            e.printStackTrace();
            return "0";
        }
    }

    public String getVehicleLength() {
        try {
            return String.valueOf(vehicleLength);
        } catch (Throwable e) {
            e.printStackTrace();
            return "0";
        }
    }

    public String getVehicleLoad() {
        try {
            return String.valueOf(vehicleLoad);
        } catch (Throwable e) {
            e.printStackTrace();
            return "0";
        }
    }

    public String getVehicleSize() {
        try {
            return String.valueOf(vehicleSize);
        } catch (Throwable e) {
            e.printStackTrace();
            return "0";
        }
    }

    public String getVehicleWeight() {
        try {
            return String.valueOf(vehicleWeight);
        } catch (Throwable e) {
            e.printStackTrace();
            return "0";
        }
    }

    public String getVehicleWidth() {
        try {
            return String.valueOf(vehicleWidth);
        } catch (Throwable e) {
            e.printStackTrace();
            return "0";
        }
    }

    public boolean isRestriction() {
        return restriction;
    }

    public boolean isVehicleLoadSwitch() {
        return this.vehicleLoadSwitch;
    }

    public void setCarNumber(String carNumber) {
        this.carNumber = carNumber;
    }

    /**
     * Integer.parseInt rejects decimals, so setCarType("2.5") is printed and ignored, keeping the
     * earlier type.
     */
    public void setCarType(String carType) {
        try {
            this.carType = Integer.parseInt(carType);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public void setVehicleExtra(int vehicleExtra) {
        this.vehicleExtra = vehicleExtra;
    }

    public void setRestriction(boolean restriction) {
        this.restriction = restriction;
    }

    public void setVehicleAxis(String vehicleAxis) {
        try {
            this.vehicleAxis = Integer.parseInt(vehicleAxis);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public void setVehicleHeight(String vehicleHeight) {
        try {
            this.vehicleHeight = Float.parseFloat(vehicleHeight);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public void setVehicleLength(String vehicleLength) {
        try {
            this.vehicleLength = Float.parseFloat(vehicleLength);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Stored independently of vehicleLoadSwitch, so setting a load does not turn the switch on.
     */
    public void setVehicleLoad(String vehicleLoad) {
        try {
            this.vehicleLoad = Float.parseFloat(vehicleLoad);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public void setVehicleLoadSwitch(boolean vehicleLoadSwitch) {
        this.vehicleLoadSwitch = vehicleLoadSwitch;
    }

    /**
     * Same parsing rule as carType: only whole numbers are accepted, and any other input leaves
     * vehicleSize at its previous value, initially 2.
     */
    public void setVehicleSize(String vehicleSize) {
        try {
            this.vehicleSize = Integer.parseInt(vehicleSize);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public String toString() {
        return "{" + "carNumber=" + carNumber + "," + "isRestriction=" + restriction + "," + "carType=" + carType + "," +
                "vehicleWidth=" + vehicleWidth + "," + "vehicleHeight=" + vehicleHeight + "," + "vehicleWeight=" + vehicleWeight + "," +
                "vehicleLength=" + vehicleLength + "," + "vehicleLoad=" + vehicleLoad + "," + "vehicleLoadSwitch=" + vehicleLoadSwitch + "," +
                "vehicleSize=" + vehicleSize + "," + "vehicleAxis=" + vehicleAxis + "}";
    }

    /**
     * Uses the same float parsing as the other dimension setters; a blank string throws and leaves
     * the weight unchanged.
     */
    public void setVehicleWeight(String vehicleWeight) {
        try {
            this.vehicleWeight = Float.parseFloat(vehicleWeight);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads the twelve values in exactly the order writeToParcel writes them. Adding, removing or
     * moving a field in one method without the other shifts every later read onto the wrong value.
     */
    public VehicleInfo(Parcel in) {
        carNumber = in.readString();
        // Booleans travel as one byte, 1 for true and 0 for false, and any nonzero byte reads back
        // as true.
        restriction = in.readByte() != 0;
        carType = in.readInt();
        vehicleHeight = in.readFloat();
        vehicleWeight = in.readFloat();
        vehicleLoad = in.readFloat();
        vehicleLoadSwitch = in.readByte() != 0;
        vehicleWidth = in.readFloat();
        vehicleLength = in.readFloat();
        vehicleSize = in.readInt();
        vehicleAxis = in.readInt();
        vehicleExtra=in.readInt();
    }

    @Override
    public int describeContents() {
        // Returning 0 declares that the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(carNumber);
        dest.writeByte((byte) (restriction ? 1 : 0));
        dest.writeInt(carType);
        dest.writeFloat(vehicleHeight);
        dest.writeFloat(vehicleWeight);
        dest.writeFloat(vehicleLoad);
        dest.writeByte((byte) (vehicleLoadSwitch ? 1 : 0));
        dest.writeFloat(vehicleWidth);
        dest.writeFloat(vehicleLength);
        dest.writeInt(vehicleSize);
        dest.writeInt(vehicleAxis);
        // vehicleExtra is written last, so the Parcel constructor must also read it last.
        dest.writeInt(vehicleExtra);
    }

    /**
     * Android uses this creator to rebuild instances and arrays from a Parcel, delegating to the
     * Parcel constructor.
     */
    public static final Creator<VehicleInfo> CREATOR = new Creator<VehicleInfo>() {
        @Override
        public VehicleInfo createFromParcel(Parcel in) {
            return new VehicleInfo(in);
        }

        @Override
        public VehicleInfo[] newArray(int size) {
            return new VehicleInfo[size];
        }
    };
}
