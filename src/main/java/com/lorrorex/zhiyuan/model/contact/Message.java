/*
 * Chat message stored by ORMLite in the message table and keyed by msg_id. Type and direction are
 * saved as int codes and read back as the Type and Direct enums. Send status and the local file
 * path are kept only in memory. Messages sort by creation time, but equality and hashing use only
 * the id.
 */
package com.lorrorex.zhiyuan.model.contact;

import com.google.gson.annotations.Expose;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "message")
public class Message implements Comparable<Message>
{
    public enum Type
    {
        TXT(1), // 文本
        IMAGE(2), // 图片
        VOICE(3), // 语音
        ;

        private final int val;

        Type(int level)
        {
            val = level;
        }

        /**
         * Unknown codes fall back to TXT; for example, 5 reads as TXT.
         */
        public static Type fromValue(int inType)
        {
            for (Type item : values())
            {
                if (item.getType() == inType)
                {
                    return item;
                }
            }
            return TXT;
        }

        public int getType()
        {
            return val;
        }
    }

    public enum Direct
    {
        SEND(1), // 发送消息
        RECEIVE(2), // 接受消息
        JOINSTATUS(3), // 服务器通知消息
        ;

        private final int val;

        Direct(int status)
        {
            val = status;
        }

        /**
         * Unknown codes fall back to SEND; for example, a stored direction of 0 reads as SEND.
         */
        public static Direct fromValue(int inDirect)
        {
            for (Direct item : values())
            {
                if (item.getDirect() == inDirect)
                {
                    return item;
                }
            }
            return SEND;
        }

        public int getDirect()
        {
            return val;
        }
    }

    public enum Status
    {
        CREATE, // 初始设定为创建状态，消息未发送出去
        SUCCESS, // 消息发送拿到服务器回复成功
        INPROGRESS, // 消息发送中
        FAIL, // 发送消息失败
        ;
    }

    @Expose
    @DatabaseField
    public String user_id;// 服务器id

    @Expose
    public String localFilePath;

    @Expose
    public boolean isAcked;

    @DatabaseField(id = true)
    public int msg_id; // 消息id

    @DatabaseField
    public int msg_type; // 消息类型{1：文本，2：图片，3：语音}

    @DatabaseField
    public String msg_content; // 消息内容

    @DatabaseField
    public String msg_content_meta;

    @DatabaseField
    public long create_time; // 消息创建时间

    /**
     * status is not a database field, so a message reloaded from the table starts again as CREATE
     * from the constructor.
     */
    @Expose
    public Status status;

    @DatabaseField
    public int direction;

    public Message()
    {
        status = Status.CREATE;
    }

    @Override
    public int compareTo(Message arg0)
    {
        // A null argument counts as smaller, so a message sorts after null. Otherwise Long.compare
        // orders by create_time; for example, 1000 against 2000 gives a negative result.
        if (arg0 == null)
        {
            return 1; // 大于null
        }
        else
        {
            return Long.compare(create_time, arg0.create_time);
        }
    }

    @Override
    public boolean equals(Object o)
    {
        if (this == o)
        {
            return true;
        }
        if (o == null || !(o instanceof Message))
        {
            return false;
        }
        Message obj = (Message)o;
        // Only msg_id decides equality, which matches hashCode.
        return this.msg_id == obj.msg_id;
    }

    public Direct getDirect()
    {
        return Direct.fromValue(direction);
    }

    public Status getStatus()
    {
        return status == null ? Status.CREATE : status;
    }

    public Type getType()
    {
        return Type.fromValue(msg_type);
    }

    @Override
    public int hashCode()
    {
        return msg_id;
    }

    public void setType(Type type)
    {
        // type must be non-null, since its code is read directly.
        this.msg_type = type.getType();
    }

    @Override
    public String toString()
    {
        // super.toString is Object's form, which uses hashCode; for example, msg_id 26 appends
        // Message@1a.
        return "Message [msg_id=" + msg_id + ", msg_content=" + msg_content + "]" + super.toString();
    }
}
