/*
 * Holds one advertising entry as public fields, and it is Serializable so an instance can be
 * passed whole through Java serialization.
 */
package com.velvirio.clanstank.models;

import java.io.Serializable;

public class AdvertisingModel implements Serializable {
    public int Id;
    public int Type;
    public String Name;
    public int Position;
    public String SourceUrl;
    public int Platform;
    public String DirectUrl;
    public Boolean IsDeleted;

}
