/*
 * Holds one message text, optionally paired with a favourite marker stored either as a String or
 * an Integer.
 */
package com.cyvonix.poems;

public class Msg_Item {


private String Letter_desc;
private Integer Letter_fav1;
private String Letter_fav;

public Msg_Item(String desc)
{
this.Letter_desc=desc;

}
public Msg_Item(String desc,String fav)
{
this.Letter_desc=desc;
this.Letter_fav=fav;

}

public Msg_Item(String desc,Integer fav)
{
this.Letter_desc=desc;
this.Letter_fav1=fav;
}
public String getLetter_desc()
{
    return this.Letter_desc;

}

}
