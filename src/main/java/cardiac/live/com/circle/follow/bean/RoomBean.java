/*
 * Carries a room assignment: the outer level plus a DataBean with roomId, roomName and squareId.
 * The room key and the square key are separate values, so the caller must keep both from the same
 * answer to use them together later.
 */
package cardiac.live.com.circle.follow.bean;

/**
 * The friends-square chat room of an area: the IM room to join and the square to quit later.
 */
public class RoomBean {
    private int statusCode;
    private String message;
    private DataBean data;

    public int getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private String roomId;
        private String roomName;
        /**
         * This is the only field in the type that holds the square key, so it must be saved before
         * the answer is dropped if the square is to be quit later.
         */
        private String squareId;

        public String getRoomId() {
            return roomId;
        }

        public void setRoomId(String roomId) {
            this.roomId = roomId;
        }

        public String getRoomName() {
            return roomName;
        }

        public void setRoomName(String roomName) {
            this.roomName = roomName;
        }

        public String getSquareId() {
            return squareId;
        }

        public void setSquareId(String squareId) {
            this.squareId = squareId;
        }
    }
}
