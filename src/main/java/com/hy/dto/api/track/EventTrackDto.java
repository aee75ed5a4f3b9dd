/*
 * Declares no members; it carries only what BaseDto defines.
 */
package com.hy.dto.api.track;

import com.hy.dto.BaseDto;

public class EventTrackDto extends BaseDto {
}
