package com.lanralix.driverapp.model.data.DTO;

/**
 * The "metas" part of DefaultModel. Nothing in the app reads it, so it maps no keys.
 */
public class MetaDTO {
}
