package com.fenvovel.proto.services;

class ApplicationContext$1
{
}
