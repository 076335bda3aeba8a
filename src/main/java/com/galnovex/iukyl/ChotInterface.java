/*
 * Combines ChannelInterface and MchGGinterface into one type and adds no members.
 */
package com.galnovex.iukyl;

public interface ChotInterface extends ChannelInterface, MchGGinterface  {

}
