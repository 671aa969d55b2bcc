package com.fenvovel.proto.services;

class UserContext$1
{
}
