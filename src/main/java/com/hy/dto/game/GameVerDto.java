/*
 * An empty BaseDto subtype that carries only what BaseDto itself declares.
 */
package com.hy.dto.game;

import com.hy.dto.BaseDto;

public class GameVerDto extends BaseDto {
}
