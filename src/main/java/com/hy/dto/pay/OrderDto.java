/*
 * Declares nothing of its own; all its fields and behavior come from BaseDto.
 */
package com.hy.dto.pay;

import com.hy.dto.BaseDto;

public class OrderDto extends BaseDto {
}
