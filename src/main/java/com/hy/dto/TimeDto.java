/*
 * Adds no members of its own; all its state comes from BaseDto.
 */
package com.hy.dto;

public class TimeDto extends BaseDto {
}
